/*
 * Implements a zero-argument function that derives one object from `source` each time it is
 * called, with the integer `kind` choosing which. Most branches find a view by ID in a fragment,
 * activity or view, but others build a view-model factory, fetch a preferences store, create a
 * Retrofit service, build a settings controller or read an integer resource. Nothing is cached, so
 * every call repeats the lookup or construction. The runtime type of `source` must match the
 * branch that `kind` selects, or the cast throws a ClassCastException.
 */
package app.onboarding

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.leanback.widget.SearchBar
import androidx.recyclerview.widget.RecyclerView
import app.repository.DeviceRegistrationRepository as SignInRepository
import app.diamond.DiamondProviders
import app.card.CardFragment
import app.common.PrefsStore
import app.companion.CompanionAppRepositoryImpl
import app.content2.ToolbarLogoProvider
import app.login.ShortCodeFragment
import app.login.SignInFragment
import app.login.ViewModelFactory
import app.resources6.ViewIds as CastIds
import app.resources11.IntegerResources
import app.resources11.ResourceIds
import app.service.ParentalControlManager
import app.settings.BaseSettingsFragment
import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.home.SingleAvenueActivity
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import com.alrelio.raltetro.ui.player.tv.PlayerControlsBackgroundView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.player.tv.SubscriptionView
import com.alrelio.raltetro.ui.search.SearchViewTV
import com.alrelio.raltetro.ui.settings.WebViewActivity
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import pelritec.api.CompanionAppApi
import kotlin.Unit
import moreinfo.MoreInfoViewHandler
import com.google.android.material.appbar.CollapsingToolbarLayout
import retrofit2.Retrofit
import kotlin.jvm.functions.Function0

/**
 * Lazily resolves a view or dependency from [source]; [kind] selects which one.
 */
class DeferredViewSupplier(
    val kind: Int,
    val source: Any?,
) : () -> Any? {
    /**
     * Any `kind` without its own branch, such as 18, takes the final branch and treats `source` as
     * an ExcludedLanguagesActivity.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A detached fragment has a null activity, and the safe cast below turns that into a
            // null result.
            val activity = (source as androidx.fragment.app.Fragment).activity
            // If the activity does not implement ToolbarLogoProvider, this branch returns null
            // instead of throwing.
            val provider = activity as? ToolbarLogoProvider
            provider?.logoView
        }
        // requireView throws IllegalStateException when the fragment has no view yet or its view
        // is destroyed, so this and the other fragment branches need a live view.
        1 -> {
            (source as CardFragment).requireView().findViewById<CollapsingToolbarLayout>(ResourceIds.card_title)
        }
        2 -> {
            (source as ShortCodeFragment).requireView().findViewById<AppCompatButton>(ResourceIds.refresh_code_btn)
        }
        3 -> {
            // Each call builds a new repository and factory from the fragment's current baseUrl.
            val fragment = source as SignInFragment
            val context = fragment.requireContext()
            val repository = SignInRepository(context, DiamondProviders.INSTANCE, fragment.baseUrl)
            ViewModelFactory(repository)
        }
        4 -> {
            (source as ExpandedControllerActivity).findViewById<ProgressBar>(CastIds.loading_indicator)
        }
        6 -> {
            (source as ChannelListView).findViewById<TabLayout>(ResourceIds.channel_list_tabs)
        }
        // Returns a boxed Int pixel width, not a view.
        7 -> {
            (source as MoreInfoViewHandler).context.resources.getInteger(IntegerResources.metadata_image_2_3_xlarge_width_px)
        }
        // This branch runs onUnlocked on every invoke and then returns Unit.INSTANCE, so each call
        // repeats the side effect. Nothing here caches the result.
        8 -> {
            (source as UnlockParentalControlView.OnUnlockedListener).onUnlocked()
            Unit
        }
        9 -> {
            val view = source as PlayerControlsView2
            // Branches 9 and 12 return the same kind of store and differ only in where the Context
            // comes from.
            PrefsStore.holder.getInstance(view.context) as PrefsStore
        }
        10 -> {
            (source as PlayerControlsBackgroundView).findViewById<View>(ResourceIds.background_image)
        }
        11 -> {
            (source as PlayerFragment).requireView().findViewById<SubscriptionView>(ResourceIds.playback_subscription)
        }
        12 -> {
            PrefsStore.holder.getInstance(source as android.content.Context) as PrefsStore
        }
        13 -> {
            // Reads the lazily held client, then casts it to Retrofit so that a CompanionAppApi
            // implementation can be generated from it.
            val client = (source as CompanionAppRepositoryImpl).client.value
            (client as Retrofit).create(CompanionAppApi::class.java)
        }
        14 -> {
            (source as SearchViewTV).findViewById<SearchBar>(ResourceIds.search_bar)
        }
        15 -> {
            BaseSettingsFragment.createController(source as BaseSettingsFragment)
        }
        16 -> {
            (source as WebViewActivity).findViewById<Toolbar>(ResourceIds.toolbar)
        }
        17 -> {
            (source as SingleAvenueActivity).findViewById<Toolbar>(ResourceIds.toolbar)
        }
        else -> {
            (source as ExcludedLanguagesActivity).findViewById<RecyclerView>(ResourceIds.recycler_view)
        }
    }
}
