/*
 * Resolves a single value chosen by a case index. Each index casts the untyped target to one
 * expected type and then finds a view by id, reads a resource or preference, builds an object, or
 * runs a side effect and returns Unit. The instance keeps no state apart from its two constructor
 * values, so each call to invoke works the result out again. Indexes 12 and 16, and any negative
 * index, also reach the else branch, so they too need a TileMetadataPresenter target.
 */
package app.onboarding

import android.media.AudioAttributes
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.content2.HomeAvenuesBaseFragment
import app.resources6.ViewIds as CastIds
import com.alrelio.didomi.DidomiSingleton
import com.alrelio.raltetro.base.data.model.TellaVanId
import com.alrelio.raltetro.ui.channellist.ChannelListTabContentView
import com.alrelio.raltetro.ui.common.ChannelLogoView
import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.player.tv.PlayerTimeView
import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import com.alrelio.player.common.AudioFocusPlayer
import com.alrelio.tv.TvMediaDatabase_Impl
import app.common.PrefsStore
import app.analytics2.ConsentStore
import app.resources5.TvMediaCollectionDao as MediaDaoImpl
import androidx.compose.ui.platform.SoftwareKeyboardController
import avenues.AvenueWidgetsPresenter as BuildConfig
import app.gaming.ui.ChooseGamePadDialog
import app.gaming.ui.setupChangeDevice
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import app.login.SignInFragment
import moreinfo.MoreInfoViewHandler
import app.player2.PlaybackInfoBuilder
import app.resources11.IntegerResources
import app.resources11.ResourceIds
import app.rows.SingleCardHolder
import app.mvp.view.BaseSettingsFragment
import app.tile.TileMetadataPresenter

/** Multi-case lambda supplier dispatching view lookups, global attribute reads, extracted helper calls, and miscellaneous property gets. */
class MixedLookupSupplier(
    val caseIndex: Int,
    val target: Any?,
) : () -> Any? {
    /**
     * The case index picks one branch, and target is cast to that branch's type, so a mismatch
     * throws ClassCastException. Every index above 21 treats target as a TileMetadataPresenter. The
     * requireView() calls throw IllegalStateException when the fragment has no view.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // findViewById returns null when the fragment's view tree has no view with this id.
        0 -> (target as OnboardingFragment).requireView().findViewById<AppCompatButton>(ResourceIds.button_discover)
        1 -> (target as SignInFragment).requireView().findViewById<AppCompatButton>(ResourceIds.forgotPassButton)
        2 -> {
            // Trims videofutur program and series URIs to their leading path segments
            val historyId = target as TellaVanId
            val path = historyId.id
            // The match can occur anywhere in the id, not only right after the scheme.
            val isVdfu = path.contains("://videofutur")
            if (isVdfu) {
                val arrayOfPartSeparator = path.split("/")
                val partArray = arrayOfPartSeparator.toTypedArray()
                // split always returns at least one element, so index 0 exists even when the id
                // has no slash.
                val first = partArray[0]
                var typeLength = 0
                if (first == "program:") {
                    typeLength = 5
                } else if (first == "series:") {
                    typeLength = 4
                }
                // Any prefix other than "program:" or "series:" leaves typeLength at 0, so the id
                // is returned unchanged.
                if (typeLength > 0) {
                    val newParts = partArray.copyOfRange(
                        0,
                        typeLength
                    )
                    TextUtils.join("/", newParts)
                } else {
                    path
                }
            } else {
                path
            }
        }
        3 -> {
            val holder = target as SingleCardHolder
            holder.itemView.findViewById<TextView>(ResourceIds.info_expiration_or_availability)
        }
        4 -> {
            val activity = target as ExpandedControllerActivity
            val value = ExpandedControllerActivity.DEFAULT_VALUE
            // Searches the activity's own view hierarchy, using the id from the aliased cast
            // resource set.
            activity.findViewById<ImageView>(CastIds.background_image_view)
        }
        5 -> {
            val audioFocus = target as AudioFocusPlayer
            // Only builds the request for a lasting focus gain. Nothing here hands it to an
            // AudioManager, so the caller must do that.
            val builder = android.media.AudioFocusRequest.Builder(android.media.AudioManager.AUDIOFOCUS_GAIN)
            // The wrapped attributes must unwrap to platform AudioAttributes, or the cast throws
            // ClassCastException.
            val attributes = audioFocus.audioAttributes.unwrap() as AudioAttributes
            builder.setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(audioFocus.focusListener)
                .build()
        }
        6 -> {
            val facilitiesRow = target as MoreInfoViewHandler
            // Reads a property chain instead of searching by id, so no null comes from a missed
            // lookup.
            facilitiesRow.programView.coverTileImageView
        }
        7 -> {
            val view = target as ChannelListTabContentView
            val value = ChannelListTabContentView.DEFAULT_INT
            view.findViewById<RecyclerView>(ResourceIds.channel_list_tab_content_recycler_view)
        }
        8 -> {
            val builder = target as PlaybackInfoBuilder
            // Resolves the integer resource through the builder's context, so the value follows
            // that context's configuration.
            builder.context.resources.getInteger(IntegerResources.metadata_image_16_9_medium_width_px)
        }
        9 -> {
            val instance = target as DidomiSingleton
            val holder = ConsentStore
            val appContext = instance.appContext
            // The store is obtained from the singleton's application context, not from an
            // activity.
            holder.getInstance(appContext) as ConsentStore
        }
        10 -> {
            val view = target as ChannelLogoView
            view.findViewById<ImageView>(ResourceIds.channel_logo_favourite)
        }
        11 -> {
            val player = target as PlayerFragment
            player.requireView().findViewById<PlayerTimeView>(ResourceIds.playback_time)
        }
        13 -> {
            // The star-projected cast accepts any zero-argument function. Its return value is
            // discarded and Unit is returned.
            val handler = target as Function0<*>
            handler.invoke()
            Unit
        }
        14 -> {
            // A null target is accepted, and then nothing is hidden.
            val cleaner = target as SoftwareKeyboardController?
            cleaner?.let { it.hide() }
            Unit
        }
        15 -> {
            val actual = target as TvMediaDatabase_Impl
            val version = TvMediaDatabase_Impl.VERSION
            // Each call wraps the database in a new DAO instance.
            MediaDaoImpl(actual)
        }
        17 -> {
            val fragment = target as ChooseGamePadDialog
            // requireActivity throws IllegalStateException if the dialog is not attached to an
            // activity.
            val activity = fragment.requireActivity()
            val scope = activity.lifecycleScope
            // launch returns at once. The setup runs later in the activity's lifecycle scope and
            // is cancelled with it, so invoke returns Unit before the setup finishes.
            scope.launch { fragment.setupChangeDevice(activity) }
            Unit
        }
        18 -> {
            val scope = target as BuildConfig
            val holder = PrefsStore.factory
            val context = scope.context
            val store = holder.getInstance(context)
            val key = "pref_key_debug_section_disable_filters"
            val defaultValue: Any = false
            // Typed preference read, resolved for a Boolean value
            val type: KClass<*> = Boolean::class
            val value: Any? = when (type) {
                String::class -> store.prefs.getString(key, defaultValue as String)
                Float::class -> store.prefs.getFloat(key, defaultValue as Float)
                Int::class -> store.prefs.getInt(key, defaultValue as Int)
                Long::class -> store.prefs.getLong(key, defaultValue as Long)
                // A missing key yields false.
                Boolean::class -> store.prefs.getBoolean(key, false)
                else -> throw UnsupportedOperationException()
            }
            value as Boolean
        }
        19 -> {
            val view = target as FavoriteChannelsActivity
            view.findViewById<RecyclerView>(ResourceIds.recycler_view)
        }
        20 -> {
            val fragment = target as HomeAvenuesBaseFragment
            fragment.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(ResourceIds.swipe_to_refresh)
        }
        21 -> {
            val view = target as ToolbarLogoView
            val value = ToolbarLogoView.DEFAULT_STATE
            view.findViewById<AppCompatImageView>(ResourceIds.toolbar_logo_image)
        }
        else -> {
            // Clears the presenter's reference to its load job, then returns Unit.
            val presenter = target as TileMetadataPresenter<*>
            presenter.loadJob = null
            Unit
        }
    }
}
