/*
 * Applies insets to one of three views, chosen by `kind`. Kind 0 pads the player control buttons
 * horizontally by a dimension plus the side insets. Kind 1 sets a toolbar's top and side margins
 * to the insets. Every other kind pads the root view by all four insets.
 */
package app.player3

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import com.alrelio.raltetro.R.dimen as DimenRes
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.settings.SettingsActivity
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity

class WindowInsetsHandler(private val kind: Int) : (Any, Any) -> Unit {

    override fun invoke(view: Any, insets: Any) {
        when (kind) {
            0 -> {
                val buttonsView = view as View
                val systemInsets = insets as Insets

                val activityCompanion = PlayerActivity2.launcher
                val horizontalPadding =
                    buttonsView.resources.getDimensionPixelSize(DimenRes.player_controls_buttons_extra_horizontal_padding)
                val leftPadding = horizontalPadding + systemInsets.left
                val rightPadding = horizontalPadding + systemInsets.right
                // The top and bottom padding are kept as they were, so only the sides change.
                buttonsView.setPadding(leftPadding, buttonsView.paddingTop, rightPadding, buttonsView.paddingBottom)
            }
            1 -> {
                val toolbarView = view as Toolbar
                val barInsets = insets as Insets

                val topMargin = SettingsActivity.DEFAULT_VALUE
                // The cast requires the toolbar's layout params to be `MarginLayoutParams`;
                // otherwise it throws a `ClassCastException`.
                val layoutParams = toolbarView.layoutParams as ViewGroup.MarginLayoutParams
                // The margins are replaced rather than added to, so repeated inset dispatches do
                // not accumulate.
                layoutParams.topMargin = barInsets.top
                layoutParams.leftMargin = barInsets.left
                layoutParams.rightMargin = barInsets.right
                // Assigning the params back requests a new layout, so the new margins take effect.
                toolbarView.layoutParams = layoutParams
            }
            else -> {
                val rootView = view as View
                val windowInsets = insets as Insets

                val initialPaddingIndex = NetboxRemoteControlActivity.DEFAULT_INDEX
                // Any padding the root view had before is replaced by the insets, so padding set
                // in the layout is lost.
                rootView.setPadding(windowInsets.left, windowInsets.top, windowInsets.right, windowInsets.bottom)
            }
        }
    }
}
