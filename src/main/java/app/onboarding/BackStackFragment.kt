package app.onboarding

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment as p_2
import app.home.BackNavigable
import app.mvp.view.BaseSettingsFragment
import app.resources11.ResourceIds

/**
 * Fragment whose content can be a stack of fragments and supports navigation by popping out the latest entry
 * in the fragment manager's stack.
 */
abstract class BackStackFragment(@LayoutRes layoutId: Int) : BaseSettingsFragment(layoutId), BackNavigable {

    override fun canGoBack() = childFragmentManager.backStackEntryCount > 0

    override fun onBackPressed() {
        // With no child fragments, lastOrNull() gives null, which fails the check below, so popBackStack() is
        // called.
        childFragmentManager.fragments.lastOrNull().let { topFragment ->
            if (topFragment is BackNavigable && topFragment.canGoBack()) {
                topFragment.onBackPressed()
            } else {
                childFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback reports true once there is nothing left to go back to (no child covers the content).
        childFragmentManager.addOnBackStackChangedListener(BackStackListener(this, 0))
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
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in, android.R.animator.fade_out
            )
            add(ResourceIds.container, new, tag)
            addToBackStack(tag)
        }.commit()
    }

    /**
     * Shows or hides the progress bar.
     */
    fun setContentVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the bar takes no layout space. A null progress bar makes
        // this call do nothing.
        getProgressBar()?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the progress bar and shows the message in a dialog that only OK closes.
     */
    fun displayError(message: String) {
        setContentVisible(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
