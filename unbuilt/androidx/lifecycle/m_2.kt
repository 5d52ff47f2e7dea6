/*
 * A zero-argument function whose result depends on the code a. Most branches cast b and return a
 * view looked up by id, a string, a resource value or a newly built object. A few branches run a
 * side effect and return Unit. Any code that is not listed falls to the else branch, which treats
 * b as a programme formatter. If b has the wrong type for the chosen code, the cast throws
 * ClassCastException.
 */
package androidx.lifecycle

import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.alrelio.raltetro.base.data.model.PurchaseInfo
import com.alrelio.raltetro.ui.channellist.ChannelListChannelLogoView
import com.alrelio.raltetro.ui.common.ChannelLogoView
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import com.alrelio.raltetro.ui.home.HubFragment
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.player.tv.BlackoutView
import com.alrelio.raltetro.ui.player.tv.PlaybackFragment
import com.alrelio.raltetro.ui.tile.SectionTileView
import com.alrelio.tv.TvMediaDatabase_Impl
import com.alrelio.raltetro.R

class m_2(@JvmField val a: Int, @JvmField val b: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (a) {
            20 -> {
                val activity = b as HubsActivity
                val title = activity.hubTitle("mylists")
                // The title is looked up under the hub key "mylists" and passed to the factory
                // with the other arguments fixed.
                app.ui.home.HubFragmentFactory.create(HubFragment.Companion, null, title, null, null, null, true, null, 989)
            }
            17 -> app.settings.HostFragment.initLazyValue(b as app.settings.HostFragment)
            // The result is false only when the sync state is enabled and not forced; a disabled
            // state, or a forced one, gives true.
            13 -> !(b as l5.SyncCondition).state.isEnabled() || (b as l5.SyncCondition).state.isForced()
            // requireView throws IllegalStateException if the fragment has no view yet, so the
            // view-lookup branches need the view to have been created.
            15 -> (b as PlaybackFragment).requireView().findViewById<BlackoutView?>(R.id.playback_blackout)
            0 -> SavedStateHandlesProvider.a(b as ViewModelStoreOwner)
            1 -> (b as app.onboarding.LoginFragment).requireView().findViewById<AppCompatButton>(R.id.button_login)
            2 -> (b as app.login.PasswordLoginFragment).requireView().findViewById<CheckBox>(R.id.showPwdCheckBox)
            3 -> {
                (b as PurchaseInfo).priceOptions?.firstOrNull { !"CREDIT_CARTE".equals(it.paymentMethod) }
            }
            4 -> (b as app.rows.ProgramInfoViewHolder).itemView.findViewById<TextView?>(R.id.info_broadcast_time)
            5 -> (b as SectionTileView).createView()
            6 -> {
                // The screen event is posted to the default dispatcher, and the caller gets Unit
                // instead of a value.
                app.tracking.EventDispatcher.getDefault().post(events.ScreenEvent(b as tv.presenter.ScreenController))
                Unit
            }
            7 -> (b as app.card.tv.TileFragment).requireView().findViewById<AppCompatImageView?>(R.id.tile_image_cover)
            8 -> (b as moreinfo.ScrollPageHolder).pageView.getScrollView()
            9 -> (b as ChannelListChannelLogoView).findViewById<ChannelLogoView?>(R.id.tile_channel_logo)
            // asList wraps the array without copying it, so later writes to the array show through
            // the returned list.
            10 -> (b as Array<Any>).asList()
            11 -> (b as app.player2.MetadataImageSizer).context.getResources().getInteger(R.integer.metadata_image_16_9_small_height_px)
            12 -> (b as UnlockParentalControlView).findViewById<TextView>(R.id.parentalRatingTextView)
            14 -> (b as ChannelLogoView).findViewById<TextView?>(R.id.channel_logo_lcn)
            16 -> app.resources5.TvMediaDaoImpl(b as TvMediaDatabase_Impl)
            18 -> (b as app.gaming.ui.ProgressActivity).findViewById<CustomProgressBar>(app.resources6.R.id.loading)
            19 -> avenues.ContentLoader((b as app.content2.ContentFragment).requireContext(), (b as app.content2.ContentFragment).contentId)
            21 -> (b as HubFragment).getString(R.string.s_hub_personal)
            22 -> {
                (b as () -> Any?).invoke()
                Unit
            }

            else -> (b as app.tile.ProgrammeFormatter).context.getString(R.string.s_common_unknown_programme)
        }
    }
}
