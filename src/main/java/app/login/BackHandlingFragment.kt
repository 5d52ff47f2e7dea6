/*
 * Base for leanback rows fragments that route Back to their newest child fragment and show a
 * progress bar or a blocking error dialog.
 */
package app.login

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.leanback.app.RowsSupportFragment
import app.home.BackNavigable

abstract class BackHandlingFragment : RowsSupportFragment(), BackNavigable {

    /**
     * Back is claimed whenever any child fragment is attached.
     */
    final override fun canGoBack(): Boolean = childFragmentManager.fragments.size > 0

    final override fun onBackPressed() {
        val fragmentList = childFragmentManager.fragments
        val fragment: Fragment = fragmentList.last()
        // The newest child consumes Back first if it can; otherwise the child back stack is
        // popped.
        if (fragment is BackNavigable && fragment.canGoBack())
            fragment.onBackPressed()
        else
            childFragmentManager.popBackStack();
    }

    fun setContentVisible(visible: Boolean) {
        // A null progress bar from the subclass makes this a no-op.
        getProgressBar()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    abstract fun getProgressBar(): ProgressBar?

    /** Hides the progress bar and shows the message in a dialog that only OK closes. */
    fun displayError(message: String) {
        setContentVisible(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
