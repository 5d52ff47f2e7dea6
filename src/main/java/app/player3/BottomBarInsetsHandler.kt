/*
 * Pads the player controls bottom bar by window insets. The left and right padding are the
 * horizontal dimension plus the left and right insets. The bottom padding is the bottom dimension
 * plus the bottom inset. For example, 16 px plus a 48 px left inset gives 64 px.
 */
package app.player3

import android.view.View
import androidx.core.graphics.Insets
import com.alrelio.raltetro.R.dimen as DimenRes
import com.alrelio.raltetro.ui.player.PlayerActivity2

class BottomBarInsetsHandler : (Any, Any) -> Unit {

    override fun invoke(view: Any, insets: Any) {
        val barView = view as View
        val rawInsets = insets as Insets

        val activityCompanion = PlayerActivity2.launcher
        val defaultPadding =
            barView.resources.getDimensionPixelSize(DimenRes.player_controls_bottom_bar_horizontal_padding)
        val bottomPadding =
            barView.resources.getDimensionPixelSize(DimenRes.player_controls_bottom_bar_bottom_padding)
        val leftPadding = defaultPadding + rawInsets.left
        val rightPadding = defaultPadding + rawInsets.right
        val finalBottom = bottomPadding + rawInsets.bottom
        // The top padding is kept, so only the sides and bottom follow the insets.
        barView.setPadding(leftPadding, barView.paddingTop, rightPadding, finalBottom)
    }
}
