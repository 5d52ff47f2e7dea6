package app.views

import android.view.View
import android.view.ViewGroup

/**
 * Runs when a view has been laid out. Kind 1: the target keeps clear of that view (the bottom
 * navigation), its bottom margin becoming the laid-out view's height.
 */
class ViewTask(@JvmField val kind: Int, @JvmField val target: View) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> {
                val lp = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                lp.bottomMargin = view.height
                target.layoutParams = lp
            }
        }
    }
}
