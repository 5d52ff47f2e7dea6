/*
 * Resolves a single value chosen by a case index. The untyped target is cast per index to a
 * fragment, activity, view, holder or other object, and then a view, resource, preference store,
 * network client or new fragment is returned, or a field is cleared. Each call recomputes its
 * result from the two constructor values alone, and a wrong target type throws ClassCastException.
 */
package app.onboarding

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.content2.HomeAvenuesBaseFragment
import app.card.CardFragment
import app.resources6.ViewIds as CastIds
import com.alrelio.raltetro.base.data.model.TellaVanLocationId
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView
import com.alrelio.raltetro.ui.more.MoreActivity2
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.player.tv.PlayerErrorView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import app.common.CommonAppManager
import app.common.PrefsStore
import app.companion2.CompanionConfig
import app.discover.DiscoverFragment
import app.feed10.HttpClientProvider
import app.login.ShortCodeFragment
import app.login.SignInFragment
import moreinfo.MoreInfoViewHandler
import app.ui.home.newFragment
import app.pin.PinCodeDialogFragment
import app.player2.PlaybackInfoBuilder
import app.resources11.IntegerResources
import app.resources11.ResourceIds
import app.rows.SingleCardHolder
import feed.ui.card.SeriesCardPresenter
import app.player4.TrackSettingsFragment

/** Multi-case lambda supplier for toolbar lookups, view arguments, context reads, and miscellaneous property snapshots. */
class ToolbarAndViewSupplier(
    val caseIndex: Int,
    val target: Any?,
) : () -> Any? {
    /**
     * Index 4 and any index above 18 or below 0 fall to the else branch, which needs a
     * SeriesCardPresenter.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // requireView throws IllegalStateException once the fragment's view is gone. findViewById
        // returns null for an absent id.
        0 -> (target as OnboardingFragment).requireView().findViewById<AppCompatButton>(ResourceIds.button_help)
        1 -> (target as CardFragment).requireView().findViewById<Toolbar>(ResourceIds.card_toolbar)
        2 -> (target as ShortCodeFragment).requireView().findViewById<AppCompatButton>(ResourceIds.sign_manually_btn)
        3 -> (target as SignInFragment).requireView().findViewById<TextView>(ResourceIds.manual_registration_instructions_title)
        5 -> {
            val holder = target as SingleCardHolder
            // Looks up the bar inside the holder's item view, so the bound row must contain it.
            holder.itemView.findViewById<ButtonsBarView>(ResourceIds.info_single_buttons_bar)
        }
        6 -> {
            val activity = target as ExpandedControllerActivity
            val value = ExpandedControllerActivity.DEFAULT_VALUE
            activity.findViewById<ImageView>(CastIds.background_place_holder_image_view)
        }
        7 -> {
            val activity = target as MoreActivity2
            activity.findViewById<CustomProgressBar>(ResourceIds.loading)
        }
        8 -> {
            val view = target as MoreInfoViewHandler
            // Returns the actions view held by the program view instead of searching by id.
            view.programView.actionsView
        }
        9 -> {
            val builder = target as PlaybackInfoBuilder
            // The height counterpart of the medium 16:9 width read elsewhere, resolved through the
            // builder's context.
            builder.context.resources.getInteger(IntegerResources.metadata_image_16_9_medium_height_px)
        }
        10 -> {
            val fragment = target as PinCodeDialogFragment
            fragment.requireView().findViewById<EnterPinCodeView>(ResourceIds.pinCodeView)
        }
        11 -> {
            val player = target as PlayerFragment
            player.requireView().findViewById<PlayerErrorView>(ResourceIds.playback_error)
        }
        12 -> {
            val fragment = target as TrackSettingsFragment
            val holder = PrefsStore.factory
            val context = fragment.requireContext()
            // requireContext throws if the fragment is detached. The store comes from the
            // fragment's context.
            holder.getInstance(context)
        }
        13 -> {
            val manager = target as CompanionConfig<*>
            val clientBuilder = HttpClientProvider.buildClient(false, false)
            val builder = retrofit2.Retrofit.Builder().apply {
                client(clientBuilder.build())
                // Retrofit rejects a base URL that does not end in "/", so the web app URL is
                // normalised first.
                baseUrl(HttpClientProvider.withTrailingSlash(manager.webAppUrl))
                // Moshi converts request and response bodies to and from JSON.
                addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
            }
            // Every call builds a new HTTP client and a new Retrofit instance.
            builder.build()
        }
        14 -> {
            val context = target as Context
            // Creates a manager from the given context on each call and returns only its
            // television flag.
            CommonAppManager(context).config.isTelevision
        }
        15 -> {
            val activity = target as FavoriteChannelsActivity
            activity.findViewById<Toolbar>(ResourceIds.toolbar)
        }
        16 -> {
            val fragment = target as HomeAvenuesBaseFragment
            fragment.requireView().findViewById<RecyclerView>(ResourceIds.recycler_view)
        }
        17 -> {
            val activity = target as HubsActivity
            val value = HubsActivity.listeners
            // The title for the "discover" key becomes the navigation argument of the new
            // fragment.
            val navigation = activity.titleFor("discover")
            DiscoverFragment.newFragment(
                null,
                navigation,
                null,
                null,
                null,
                true
            )
        }
        18 -> {
            val view = target as ToolbarLogoView
            val value = ToolbarLogoView.DEFAULT_STATE
            // The title counterpart of the toolbar logo image lookup.
            view.findViewById<TextView>(ResourceIds.toolbar_logo_title)
        }
        else -> {
            val presenter = target as SeriesCardPresenter
            // Clears the presenter's pending job reference, then returns Unit.
            presenter.pendingJob = null
            Unit
        }
    }
}
