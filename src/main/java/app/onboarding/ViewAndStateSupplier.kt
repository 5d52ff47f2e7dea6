/*
 * Resolves a single value chosen by a case index. The untyped target is cast per index, and then a
 * view lookup, a localized string, a manager instance, a cast media controller or a flag is
 * returned. Some cases instead update fragment or player state and return Unit. No state is kept
 * between calls apart from the constructor values.
 */
package app.onboarding

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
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
import app.login.ShortCodeFragment
import app.login.isExpired
import app.login.SignInFragment
import moreinfo.MoreInfoViewHandler
import app.service.ParentalControlManager
import app.player2.PlaybackInfoBuilder
import app.repository.ShortCodeService
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.mvp.view.BaseSettingsFragment
import app.tile.CardTileDataPresenter
import app.tile.TileData
import app.ui.clicks.findFragmentActivity

/** Multi-case lambda supplier for views, state read, and miscellaneous lookups. */
class ViewAndStateSupplier(
    val caseIndex: Int,
    val target: Any?,
) : () -> Any? {
    /**
     * Indexes 8, 10, 13, 17, 18 and 19, any index above 20 and any negative index reach the else
     * branch with a ScheduleTimeFormatter target.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (target as OnboardingFragment).requireView().findViewById<View>(ResourceIds.app_disabled_container)
        1 -> {
            val fragment = target as ShortCodeFragment
            // A fresh short code is requested only when there is no cached one or the cached one
            // has expired. Otherwise the cached code is reused.
            val shortCodeData = ShortCodeService.cachedData
            if (shortCodeData == null || shortCodeData.isExpired()) {
                fragment.requestShortCode()
            }
            // After that check, the manual button is hidden, the activity timestamp is reset to 0,
            // and focus moves to the manual registration view.
            fragment.manualButton.visibility = View.GONE
            fragment.lastActivityTime = 0L
            fragment.manualRegistrationView.requestFocus()
            Unit
        }
        2 -> (target as SignInFragment).requireView().findViewById<EditText>(ResourceIds.passwordEditText)
        3 -> {
            val restrictionList = target as Location
            val creator = Location.CREATOR
            // Returns a Boolean that is true for any offer type except UNKNOWN.
            restrictionList.view != OfferType.UNKNOWN
        }
        4 -> {
            val fragment = target as MiniControllerFragment
            // Binds a new controller to the hosting activity on each call. requireActivity throws
            // if the fragment is detached.
            UIMediaController(fragment.requireActivity())
        }
        5 -> {
            val activity = target as CardActivityTV
            val clazz = CardActivityTV.DEFAULT_VALUE
            activity.findViewById<CustomProgressBar>(ResourceIds.loading)
        }
        6 -> {
            val facilitiesRow = target as MoreInfoViewHandler
            // Searches only inside the scroll view's subtree.
            facilitiesRow.scrollView.findViewById<ChannelLogoView>(ResourceIds.card_channel_logo)
        }
        7 -> {
            val builder = target as PlaybackInfoBuilder
            builder.context.getString(StringIds2.s_trailer_label_long)
        }
        9 -> {
            val view = target as UnlockParentalControlView
            view.findViewById<TextView>(ResourceIds.errorTextView)
        }
        11 -> {
            val view = target as ChannelLogoView
            view.findViewById<ImageView>(ResourceIds.channel_logo_image)
        }
        12 -> {
            val player = target as PlayerFragment
            // The channel is held untyped because it may be a Channel, TileData or something else.
            val data: Any? = player.playerViewModel.playerData.channel
            if (data != null) {
                val context = player.context
                // getContext is null when the fragment is detached, and then no state is changed.
                if (context != null) {
                    val manager = ParentalControlManager.instance.getInstance(context)
                    val playback = player.viewModel
                    // A Channel sets muted from its availability. TileData sets it from its
                    // parental-rating block, and any other type sets false.
                    playback.muted.value = if (data is Channel) {
                        data.isAvailable(context)
                    } else {
                        data is TileData && data.isBlockedByParentalRating(manager.context)
                    }
                    player.viewModel.selectedEvent.value = null
                    // Runs last, so the refresh sees both the new muted value and the cleared
                    // selected event.
                    player.refreshPlaybackUi()
                }
            }
            Unit
        }
        14 -> {
            val context = target as Context
            DmsSettingsManager.getInstance(context)
        }
        15 -> {
            val searchField = target as SearchView
            searchField.findViewById<TextView>(ResourceIds.search_view)
        }
        16 -> {
            val view = target as PictureInGraphic
            val clazz = PictureInGraphic.DEFAULT_FLAG
            // The lookup can find no activity, and then null is returned.
            val activity = view.findFragmentActivity()
            activity?.findViewById<ViewGroup>(ResourceIds.hubs_coordinator_layout)
        }
        20 -> {
            val presenter = target as CardTileDataPresenter
            // Resolves the localized separator through the presenter's context.
            presenter.context.getString(StringIds2.join_separator_accessibility)
        }
        else -> {
            val fragment = target as ScheduleTimeFormatter
            val durationMillis = fragment.startTiming
            // Returns the start timing's millis, or null when no start timing is set.
            if (durationMillis != null) durationMillis.millis else null
        }
    }
}
