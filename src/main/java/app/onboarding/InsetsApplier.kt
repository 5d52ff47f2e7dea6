/*
 * Applies window insets to a view in one of two ways chosen by kind. Kind 0 copies the left, right
 * and bottom insets into the view's margins. Any other kind sets them as padding and keeps the
 * view's current top padding.
 */
package app.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import com.alrelio.raltetro.ui.home.SingleAvenueActivity
import com.alrelio.raltetro.ui.login.LoginActivity

class InsetsApplier(@JvmField val kind: Int) : (View, Insets) -> Unit {
    override fun invoke(view: View, insets: Insets) {
        when (kind) {
            0 -> {
                LoginActivity.NO_FLAGS
                // This cast requires the view to have MarginLayoutParams. Assigning lp again below
                // makes the view lay itself out with the new margins.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.run {
                    leftMargin = insets.left
                    rightMargin = insets.right
                    bottomMargin = insets.bottom
                }
                view.layoutParams = lp
            }
            else -> {
                view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
            }
        }
    }
}
