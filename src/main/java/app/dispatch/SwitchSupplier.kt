/*
 * Holds one deferred lookup or action per index and runs it against target only when invoke is
 * called. Most branches find a view in the target's layout. The others build a view-model factory,
 * read a string, test an offer type, fetch a preferences store, create a hub fragment or start a
 * coroutine. Each call reruns its branch and casts target again, so no result is cached.
 */
package app.dispatch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.card.CardFragment
import app.gaming.ui.ChangeDeviceAction
import app.gaming.ui.EnterTvCodeDialog
import app.login.ShortCodeFragment
import app.login.ShortCodeViewModelFactory
import app.onboarding.OnboardingFragment
import app.common.PrefsStore
import app.content2.BaseToolbarFragment
import app.content2.ToolbarLogoProvider
import app.repository.ShortCodeService
import app.player2.PlaybackInfoBuilder
import app.resources6.ViewIds as CastIds
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.service.AgeRestrictionList
import app.tile.CardTileDataPresenter
import app.ui.home.newFragment
import app.ui5.CustomHubFragment
import com.google.android.material.appbar.AppBarLayout
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.common.RCUNumberView
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.settings.SettingsActivity
import com.alrelio.raltetro.ui.settings.SettingsFragmentAgeRestriction
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import kotlinx.coroutines.launch
import moreinfo.MoreInfoViewHandler

/**
 * Picks one lookup or action by index and casts target to the type that branch expects. A target
 * of another type throws ClassCastException. What the shrinker merged in from library classes
 * (indexes 0, 12, 18 and the default) stands in SwitchSupplierMergedParts, index 6 (a record class
 * that the first commit lacks) in SwitchSupplierAbsentParts.
 */
class SwitchSupplier(val index: Int, val target: Any?) : () -> Any? {
    /**
     * The result type depends on index: a View subtype, a factory, a Boolean, a String, a store, a
     * fragment, Unit or null, so each caller must cast the result back to what its index yields.
     */
    override fun invoke(): Any? {
        return when (index) {
            // requireView throws IllegalStateException while the fragment has no view, so this
            // index may only be invoked after that view exists. findViewById gives null if the id
            // is absent.
            1 -> (target as OnboardingFragment).requireView().findViewById<View>(ResourceIds.app_onboarding_container)
            2 -> (target as CardFragment).requireView().findViewById<AppBarLayout>(ResourceIds.card_app_bar)
            3 -> {
                val fragment = target as ShortCodeFragment
                // Each invoke builds a new service and factory from the fragment's current
                // context, config and serviceUrl. requireContext throws if the fragment is not
                // attached.
                ShortCodeViewModelFactory(ShortCodeService(fragment.requireContext(), fragment.config, fragment.serviceUrl))
            }
            // Yields a Boolean that is true only when the location's view equals OfferType.SVOD
            // and false for every other value.
            4 -> (target as Location).view == OfferType.SVOD
            5 -> {
                val activity = target as ExpandedControllerActivity
                activity.findViewById<ImageView>(CastIds.ad_image_view)
            }
            7 -> (target as MoreInfoViewHandler).scrollView.findViewById<TextView>(ResourceIds.card_program_title)
            8 -> (target as PlaybackInfoBuilder).context.getString(StringIds2.join_separator)
            9 -> {
                val unlock = target as UnlockParentalControlView
                unlock.findViewById<TextView>(ResourceIds.descriptionTextView)
            }
            10 -> {
                val fragment = target as PlayerFragment
                fragment.requireView().findViewById<RCUNumberView>(ResourceIds.playback_channel_number)
            }
            11 -> {
                val request = target as AgeRestrictionList
                PrefsStore.getInstance(request.context)
            }
            13 -> {
                val view = target as PictureInGraphic
                view.findViewById<ImageView>(ResourceIds.mediaImg)
            }
            // The as? cast gives null when the fragment has no activity or its activity is not a
            // SettingsActivity, so callers must handle null.
            14 -> ((target as SettingsFragmentAgeRestriction).activity as? SettingsActivity)?.toolbarView
            15 -> {
                val fragment = target as EnterTvCodeDialog
                val activity = fragment.requireActivity()
                // The coroutine runs in the activity's lifecycle scope and is cancelled when that
                // activity is destroyed.
                activity.lifecycleScope.launch(block = ChangeDeviceAction(fragment, activity))
                // Returning Unit drops the launched Job, so callers cannot wait on the coroutine
                // or cancel it.
                Unit
            }
            16 -> {
                val activity = target as HubsActivity
                val id = activity.getHubId("customhub")
                CustomHubFragment.newFragment(hubKey = id, getView = true)
            }
            17 -> ((target as BaseToolbarFragment).activity as? ToolbarLogoProvider)?.logoView
            // Same separator lookup as index 8, read through the presenter's context instead.
            19 -> (target as CardTileDataPresenter).context.getString(StringIds2.join_separator)
            else -> null
        }
    }
}
