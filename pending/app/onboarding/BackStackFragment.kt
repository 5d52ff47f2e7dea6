package app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment as p_2
import app.home.BackNavigable
import app.mvp.view.BaseSettingsFragment
import app.resources11.ResourceIds

/**
 * Fragment whose content can be a stack of fragments and supports navigation by popping out the latest entry
 * in the fragment manager's stack.
 */
abstract class BackStackFragment(@LayoutRes layoutId: Int) : BaseSettingsFragment(layoutId), BackNavigable {

    override fun canGoBack() = childFragmentManager.I() > 0

    override fun onBackPressed() {
        // With no child fragments, lastOrNull() gives null, which fails the check below, so T() is
        // called.
        childFragmentManager.c.f().lastOrNull().let { topFragment ->
            if (topFragment is BackNavigable && topFragment.canGoBack()) {
                topFragment.onBackPressed()
            } else {
                childFragmentManager.T()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback reports true whenever I() is non-zero.
        childFragmentManager.b { onContentVisibilityChanged(childFragmentManager.I() != 0) }
    }

    abstract fun getProgressBar(): ProgressBar?

    open fun onContentVisibilityChanged(isVisible: Boolean) {
        // no-op
    }

    fun replaceFragment(new: p_2) {
        // The progress bar is hidden before the new fragment is added.
        setContentVisible(false)

        // The fragment's toString() serves as both the tag and the argument to c, so both receive
        // the same string.
        val tag = new.toString()
        androidx.fragment.app.a_2(childFragmentManager).apply {
            f(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out
            )
            d(ResourceIds.container, new, tag, 1)
            c(tag)
        }.i()
    }

    /**
     * Shows or hides the progress bar.
     */
    fun setContentVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the bar takes no layout space. A null progress bar makes
        // this call do nothing.
        getProgressBar()?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
