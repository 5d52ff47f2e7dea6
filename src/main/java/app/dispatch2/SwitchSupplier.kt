/*
 * Produces a value on demand from a captured target. Index selects the job: checking or swapping
 * sign-in screens, testing offer kinds or fragment arguments, looking up views by resource id,
 * building a cast session manager or a player controller with listeners attached, or reading a
 * string or a system service. No state is kept between calls, and each result depends only on
 * index and target. An index without a branch, such as 0 or 11, yields null. Callers get Any? back
 * and must cast it to what the chosen branch returns.
 */
package app.dispatch2

import android.content.Context
import android.hardware.input.InputManager
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import app.content.FeedItemViewHolder
import app.content2.BaseToolbarFragment as ToolbarFragment
import app.content2.ToolbarLogoProvider
import app.core.MainApplication
import app.login.ResetPasswordFragment
import app.login.SignInFragment
import app.player2.PlayerFactory2
import app.resources11.ResourceIds
import app.resources11.StringIds2
import com.alrelio.raltetro.R.id as ProgramGuideIds
import app.rows.CardDetailViewHolder
import cast2.CastSessionManager
import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.custom.GradientOverlayView
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.settings.SettingsFragmentAgeRestriction
import com.alrelio.player.common.Player2
import com.alrelio.player.belmenix.PlayerBelmenix
import com.telvanex.voplayer.PlayerController as aa_2
import epg2.EpgFragment
import app.settings3.SettingsFragment as InputDevicesFragment
import moreinfo.MoreInfoViewHandler
import prefs.PreferenceAvailability
import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView as ItemView
import belmenix.BelmenixBufferingListener
import belmenix.BelmenixCompletionListener
import belmenix.BelmenixErrorListener
import belmenix.BelmenixInfoListener
import belmenix.BelmenixPreparedListener
import belmenix.BelmenixStateListener
import belmenix.AudioTrackListener as BelmenixTrackListener

/**
 * Runs one of several closures chosen by index against the captured target. Each branch casts
 * target to its own type, so a target of the wrong type for an index throws ClassCastException.
 * What the shrinker merged in from library classes (indexes 0, 11 and the default) stands in
 * SwitchSupplierMergedParts.
 */
class SwitchSupplier(@JvmField val index: Int, @JvmField val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            1 -> {
                val fragment = target as ResetPasswordFragment
                // A zero length means the field is empty. In that case the error text is shown on
                // the field, and a non-empty field is left untouched. Both paths return Unit.
                if (fragment.inputField.length() == 0) {
                    fragment.inputField.error = fragment.getString(StringIds2.s_signin_empty_fields_error_message)
                }
                Unit
            }
            2 -> {
                val signInFragment = target as SignInFragment
                val baseUrl = signInFragment.baseUrl
                // The base URL is placed under "BASE_URL" in the new fragment's arguments before
                // replaceFragment, so the reset screen has it once shown.
                val resetPasswordFragment: Fragment = ResetPasswordFragment()
                val bundle = Bundle()
                bundle.putString("BASE_URL", baseUrl)
                resetPasswordFragment.arguments = bundle
                signInFragment.replaceFragment(resetPasswordFragment)
                Unit
            }
            3 -> {
                val kind = (target as Location).view
                // Only EST and SERIES give true; any other kind, including null, gives false.
                kind == OfferType.EST || kind == OfferType.SERIES
            }
            // findViewById returns null if the id is absent from the holder's hierarchy.
            4 -> (target as CardDetailViewHolder).itemView.findViewById<TextView>(ResourceIds.info_copyright)
            // Returns the accessibility separator string, read through the holder's view context,
            // rather than a view.
            5 -> (target as FeedItemViewHolder<*>).itemView.context.getString(StringIds2.join_separator_accessibility)
            6 -> (target as MoreInfoViewHandler).scrollView.findViewById<TextView>(ResourceIds.card_title)
            7 -> {
                val application = target as MainApplication
                val player: Player2 = PlayerFactory2.getPlayer(application)
                // Each call fetches a player from the factory and builds a fresh
                // CastSessionManager around it, so repeated calls do not share a manager.
                CastSessionManager(application, player)
            }
            8 -> (target as UnlockParentalControlView).findViewById<TextView>(ResourceIds.titleTextView)
            9 -> {
                val arguments = (target as PlayerFragment).arguments
                // A missing arguments bundle or an absent key both give false, since getBoolean
                // defaults to false.
                arguments != null && arguments.getBoolean("com.alrelio.raltetro.ui.player.tv.disable_zap_banner")
            }
            10 -> {
                val belmenix = target as PlayerBelmenix
                // A new controller is created for the player's context, and one listener of each
                // kind is registered on it, all wrapping the same target.
                val player = aa_2(belmenix.context)
                player.A1(BelmenixInfoListener(belmenix))
                player.z1(BelmenixErrorListener(belmenix))
                player.B1(BelmenixCompletionListener(belmenix))
                player.c1.add(BelmenixStateListener(belmenix))
                player.b1.add(BelmenixTrackListener(belmenix))
                player.y1(BelmenixPreparedListener(belmenix))
                player.Y0.add(BelmenixBufferingListener(belmenix))
                // i0 runs only while h is false, and h is set first, so i0 is called at most once
                // per controller.
                if (!player.h) {
                    player.h = true
                    player.i0()
                }
                player
            }
            12 -> (target as Context).getString(StringIds2.connectsdk_stream_priorities)
            13 -> (target as PictureInGraphic).findViewById<GradientOverlayView>(ResourceIds.overlay)
            // Gives null when the fragment has no activity or the activity is not a
            // ToolbarLogoProvider.
            14 -> ((target as SettingsFragmentAgeRestriction).activity as? ToolbarLogoProvider)?.getLogoView()
            15 -> PreferenceAvailability.isAvailable(target as Preference)
            // The search starts at the date view, not at the fragment's root view.
            16 -> (target as EpgFragment).mEpgDateView.findViewById<TabLayout>(ResourceIds.epg_date_selector)
            17 -> {
                val activity = (target as ToolbarFragment).activity
                val hubsActivity = activity as? HubsActivity
                // Null when the fragment is detached or hosted by an activity other than
                // HubsActivity.
                hubsActivity?.bottomNavigationView
            }
            18 -> {
                val fragment: Fragment = target as com.egeniq.androidtvprogramguide.ProgramGuideFragment<*>
                // requireView throws IllegalStateException if the fragment's view has not been
                // created yet.
                fragment.requireView().findViewById<TextView>(ProgramGuideIds.programguide_error_message)
            }
            19 -> (target as ItemView<*>).findViewById<ProgressBar>(ProgramGuideIds.progress)
            // "input" is Context.INPUT_SERVICE; requireContext throws if the fragment is not
            // attached.
            20 -> (target as InputDevicesFragment).requireContext().getSystemService("input") as InputManager
            else -> null
        }
    }
}
