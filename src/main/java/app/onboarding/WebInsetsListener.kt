/*
 * Applies window insets to a view in one of two ways chosen by kind. Kind 0 treats the view as a
 * WebView and copies the left, right and bottom insets into its margins. Any other kind applies
 * them as padding and keeps the current top padding.
 */
package app.onboarding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.graphics.Insets
import com.alrelio.player.cast.ui.ExpandedControllerActivity

class WebInsetsListener(@JvmField val kind: Int) : (View, Insets) -> Unit {
    override fun invoke(view: View, insets: Insets) {
        when (kind) {
            0 -> {
                val webView = view as WebView
                // Both casts throw unless the view is a WebView with MarginLayoutParams.
                // Reassigning lp makes the new margins take effect.
                val lp = webView.layoutParams as ViewGroup.MarginLayoutParams
                lp.run {
                    leftMargin = insets.left
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                webView.layoutParams = lp
            }
            else -> {
                ExpandedControllerActivity.DEFAULT_FLAGS
                view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
            }
        }
    }
}
