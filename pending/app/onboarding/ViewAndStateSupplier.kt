package app.onboarding

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import asset.AssetRequest
import castcontrol.CastControlPresenter
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import com.alrelio.raltetro.ui.common.ChannelLogoView
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.search.SearchView
import com.alrelio.player.cast.ui.MiniControllerFragment
import app.dms.session.DmsSettingsManager
import app.feed10.ScheduleTimeFormatter
import java.io.File
import k1.a0_2
import app.login.ShortCodeFragment
import app.login.SignInFragment
import moreinfo.MoreInfoViewHandler
import app.service.ParentalControlManager
import app.player2.PlaybackInfoBuilder
import app.repository.ShortCodeService
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.mvp.view.BaseSettingsFragment
import shortcode.ShortCodeChecks
import app.tile.CardTileDataPresenter
import app.tile.TileData
import views.findFragmentActivityFromView
import z5.d_2

/** Multi-case lambda supplier for views, state read, and miscellaneous lookups. */
class ViewAndStateSupplier(
    val caseIndex: Int,
    val target: Any?,
) : () -> Any? {
    /**
     * The case index picks one branch, and target is cast to the type that branch expects, so a
     * mismatched target throws ClassCastException. Every index above 22 falls to the final branch,
     * which reads target as a ScheduleTimeFormatter. The requireView() calls throw
     * IllegalStateException when the fragment has no view.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (target as OnboardingFragment).requireView().findViewById<View>(ResourceIds.app_disabled_container)
        1 -> {
            val fragment = target as ShortCodeFragment
            val shortCodeData = ShortCodeService.cachedData
            // A new short code is requested only when none is cached or the cached one fails the
            // expiry check. Otherwise the cached code stays in use.
            if (shortCodeData == null || ShortCodeChecks.isExpired(shortCodeData)) {
                fragment.requestShortCode()
            }
            fragment.manualButton.visibility = View.GONE
            fragment.lastActivityTime = 0L
            fragment.manualView.requestFocus()
            // This branch exists for its side effects and returns Unit.
            Unit
        }
        2 -> (target as SignInFragment).requireView().findViewById<EditText>(ResourceIds.passwordEditText)
        3 -> {
            val restrictionList = target as Location
            val creator = Location.CREATOR
            // True for any view value other than OfferType.UNKNOWN.
            restrictionList.view != OfferType.UNKNOWN
        }
        4 -> {
            val fragment = target as MiniControllerFragment
            CastControlPresenter(fragment.requireActivity())
        }
        5 -> {
            val activity = target as CardActivityTV
            val clazz = CardActivityTV.DEFAULT_VALUE
            activity.findViewById<CustomProgressBar>(ResourceIds.loading)
        }
        6 -> {
            val facilitiesRow = target as MoreInfoViewHandler
            facilitiesRow.scrollView.findViewById<ChannelLogoView>(ResourceIds.card_channel_logo)
        }
        7 -> {
            val builder = target as PlaybackInfoBuilder
            builder.context.getString(StringIds2.s_trailer_label_long)
        }
        8 -> {
            val permissionRow = target as AssetRequest
            // The host is null for a URL without an authority part, such as a bare relative path.
            Uri.parse(permissionRow.url).host
        }
        9 -> {
            val view = target as UnlockParentalControlView
            val clazz = UnlockParentalControlView.defaultValue
            view.findViewById<TextView>(ResourceIds.errorTextView)
        }
        10 -> {
            val result = target as l5.h_2
            Unit
        }
        11 -> {
            val view = target as ChannelLogoView
            val clazz = ChannelLogoView.DEFAULT_INDEX
            view.findViewById<ImageView>(ResourceIds.channel_logo_image)
        }
        12 -> {
            val player = target as PlayerFragment
            val data = player.contentHolder().data
            // Nothing changes when no content is held or the fragment is detached (context null).
            if (data != null) {
                val context = player.context
                if (context != null) {
                    val manager = ParentalControlManager.instance.getInstance(context)
                    val playback = player.viewModel()
                    // A Channel is muted by its own blocked flag, and a TileData by its parental
                    // rating check. Any other content is unmuted (false).
                    playback.muted.value = if (data is Channel) {
                        data.isBlocked
                    } else {
                        data is TileData && data.isBlockedByParentalRating(manager.context)
                    }
                    player.viewModel().selectedEvent.value = null
                    // The mute state and the cleared selection are both set before refreshState
                    // runs.
                    player.refreshState()
                }
            }
            Unit
        }
        13 -> {
            // Expects a list of at least two items and uses only index 1. A shorter list throws
            // IndexOutOfBoundsException.
            val pair = target as List<*>
            a0_2.b(pair[1] as a0_2)
            Unit
        }
        14 -> {
            val context = target as Context
            DmsSettingsManager.holder.fromContext(context)
        }
        15 -> {
            val searchField = target as SearchView
            val clazz = SearchView.DEFAULT_FLAG
            searchField.findViewById<TextView>(ResourceIds.search_view)
        }
        16 -> {
            val view = target as PictureInGraphic
            val clazz = PictureInGraphic.DEFAULT_FLAG
            val activity = findFragmentActivityFromView(view)
            // Null when the view is not hosted in a FragmentActivity.
            activity?.findViewById<ViewGroup>(ResourceIds.hubs_coordinator_layout)
        }
        17 -> {
            val attacher = target as s5.e_2
            // Each call adds a new observer instance, so repeated calls register the observer
            // again.
            attacher.lifecycle.addObserver(s5.b_2(attacher))
            Unit
        }
        18 -> {
            val fragment = target as BaseSettingsFragment
            fragment.createFirstSection()
        }
        19 -> {
            val response = target as w7.a_2
            // The header lookup uses the exact key "Content-Type". A missing header yields null.
            val response_ = response.f["Content-Type"]
            if (response_ != null) okhttp3.MediaType.Companion.b(response_) else null
        }
        20 -> {
            val presenter = target as CardTileDataPresenter
            presenter.context.getString(StringIds2.join_separator_accessibility)
        }
        21 -> {
            // Case-insensitive regex built from the lazily computed pattern, if any
            val inner = ((target as z4.y_2).l as Lazy<*>).value as String?
            if (inner != null) Regex(inner, RegexOption.IGNORE_CASE) else null
        }
        22 -> when (val configuration = target as d_2) {
            else -> {
                val name = configuration.b
                // On API 23 and above, with a name and flag d set, the database file goes under
                // noBackupFilesDir. For example, "x.db" becomes <noBackupFilesDir>/x.db. In every
                // other case the name is passed unchanged, including null.
                val sqLiteOpenHelper = if (Build.VERSION.SDK_INT >= 23 && name != null && configuration.d) {
                    val noBackupFilesDir = configuration.a.noBackupFilesDir
                    val databaseFile = File(noBackupFilesDir, name)
                    d_2.b_2(configuration.a, databaseFile.absolutePath, d_2.a_2(), configuration.c, configuration.e)
                } else {
                    d_2.b_2(configuration.a, configuration.b, d_2.a_2(), configuration.c, configuration.e)
                }
                // Write-ahead logging is set on the helper before it is returned.
                sqLiteOpenHelper.setWriteAheadLoggingEnabled(configuration.g)
                sqLiteOpenHelper
            }
        }
        else -> {
            val fragment = target as ScheduleTimeFormatter
            val durationMillis = fragment.primaryTiming
            // Null when there is no primary timing.
            if (durationMillis != null) durationMillis.millis else null
        }
    }
}
