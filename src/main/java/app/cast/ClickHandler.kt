/*
 * A single click listener class serves several unrelated views. The integer kind picks a branch,
 * and that branch casts target to the type it expects and runs that view's action. The actions are
 * switching a display mode, opening a section's more page, flipping a preference switch, opening
 * the expanded cast controller, or passing the key on to a remote control screen. The listener
 * keeps no state of its own; everything it changes lives on target.
 */
package app.cast

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.more.MoreActivity2
import com.alrelio.raltetro.ui.section.SectionView2
import com.alrelio.raltetro.ui.settings.SwitchPreferenceCustom
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import com.alrelio.player.cast.ui.MiniControllerFragment
import com.alrelio.player.ui.PlayerControlsView

/**
 * Shared click listener; [kind] selects how [target] is cast and which action runs.
 */
class ClickHandler(
    private val kind: Int,
    private val target: Any,
): View.OnClickListener {

    override fun onClick(view: View) {
        // kind must match the runtime type of target, or the cast throws ClassCastException on
        // click. Any other kind treats target as a NetboxRemoteControlActivity (1 and 2, the consent
        // SDK's, are in ClickHandlerMergedParts).
        when (kind) {
            3 -> {
                val view = target as PlayerControlsView
                PlayerControlsView.timeFormatter
                // If no callback is set, the click does nothing.
                view.callback?.onDisplayModeChanged()
            }
            4 -> {
                val view = target as SectionView2
                // If sectionData or its section is null, no activity is started.
                view.sectionData?.section?.run {
                    MoreActivity2.Launcher.start(view.context, this)
                }
            }
            5 -> {
                val view = target as SwitchPreferenceCustom
                // The state is flipped before the summary is chosen, so the long summary shows
                // once the switch turns on and the short one once it turns off.
                view.switchState = !view.switchState
                view.updateSummary(
                    if (view.switchState) view.longSummary else view.shortSummary
                )
            }
            0 -> {
                val view = target as MiniControllerFragment
                // requireContext and requireActivity throw if the fragment is not attached; the
                // options bundle applies the slide animations to the launch.
                val customExitAnimationOptions = ActivityOptions.makeCustomAnimation(
                    view.requireContext(),
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_top
                )
                view.startActivity(
                    Intent(view.requireActivity(), ExpandedControllerActivity::class.java),
                    customExitAnimationOptions.toBundle()
                )
            }
            else -> {
                val activity = target as NetboxRemoteControlActivity
                // The clicked view is passed along, so the activity works out which key was
                // pressed from the view itself.
                activity.onKeyClicked(view)
            }
        }
    }

}
