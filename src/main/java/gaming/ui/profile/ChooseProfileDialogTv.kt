/*
 * Shows the repository's profiles in a leanback row and starts a SelectProfileJob for the one the
 * user clicks. onViewCreated calls setupProfileList, which wires all the observers. Profiles
 * collected while the dialog is resumed drive the empty view, the list and the first focused item,
 * and a single profile is selected without asking. Dismiss events from the repository close the
 * dialog, and pausing it closes it too. Closing with no stored current profile and profileSelected
 * still false cancels the profile selection.
 */
package gaming.ui.profile

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ListRowView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alrelio.raltetro.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import android.widget.Toast
import app.eula.EulaViewModel
import android.view.WindowManager
import android.view.Window
import android.graphics.Color

class ChooseProfileDialogTv : DialogFragment(R.layout.game_choose_profile_dialog) {
    /**
     * Read only in onDismiss; this class never sets it, so it stays false unless code outside sets
     * it.
     */
    var profileSelected = false
    /**
     * These lazy lookups call requireView(), so they work only once the view exists, which is why
     * setupProfileList runs from onViewCreated.
     */
    private val gridRow by lazy { requireView().findViewById<ListRowView>(R.id.profile_row) }
    private val emptyView by lazy { requireView().findViewById<View>(R.id.empty_view) }
    val viewModel: EulaViewModel by activityViewModels()

    // Reports the failure and closes the dialog.
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        lifecycleScope.launch {
            viewModel.repository.reportError(exception)
            dismiss()
        }
    }

    private fun setupProfileList() {
        lifecycleScope.launch(block = GameUriObserver(this))
        // Key of the profile used last; when it is null or not in the list, indexOfFirst gives -1
        // and the grid focuses position 0.
        val s = arguments?.getString("last_profile_key")
        val gridView = gridRow.gridView
        gridView.setItemSpacing(resources.getDimensionPixelSize(R.dimen.profile_item_spacing))

        val adapter = ProfileAdapter { profile -> lifecycleScope.launch(block = SelectProfileJob(this, profile)) }
        lifecycleScope.launch {
            // The collection starts each time the dialog reaches RESUMED and is cancelled when it
            // drops below that state.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.repository.profiles.collect { list ->
                    if (list.isEmpty()) {
                        emptyView.visibility = View.VISIBLE
                    } else if (list.size != 1) {
                        emptyView.visibility = View.GONE
                        adapter.differ.submitList(list, null)
                        // Select the profile used last time, or the first one.
                        val index = list.indexOfFirst { it.id == s }
                        // For example, with three profiles and the stored key matching the second,
                        // position 1 gets focus.
                        gridView.selectedPosition = if (index >= 0) index else 0
                    } else {
                        // A single profile is picked without asking.
                        val profile = list.first()
                        lifecycleScope.launch(block = SelectProfileJob(this@ChooseProfileDialogTv, profile))
                    }
                }
            }
        }
        // Only this loading coroutine has the handler, so a failed load is reported and closes the
        // dialog.
        lifecycleScope.launch(exceptionHandler) {
            viewModel.repository.loadProfiles()
        }
        gridView.adapter = adapter
        lifecycleScope.launch {
            viewModel.repository.dismissEvents.collect {
                // The state-loss variant lets the event close the dialog even after its state has
                // been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setStyle runs only on first creation, because a recreated DialogFragment restores its
        // style from the saved bundle.
        if (bundle == null) {
            setStyle(0, R.style.ProfileDialogTheme)
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout draw its own backdrop.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // An empty key means no profile is current.
        if (viewModel.repository.profileStore.prefs.currentProfileKey().isEmpty() && !profileSelected) {
            lifecycleScope.launch {
                viewModel.repository.cancelProfileSelection()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.profile_dialog_width)
        val dimensionPixelSize1 = resources.getDimensionPixelSize(R.dimen.profile_dialog_height)
        // The window exists by onResume, so its fixed size from the dimensions can be applied
        // here.
        dialog!!.window!!.setLayout(dimensionPixelSize, dimensionPixelSize1)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A failure while wiring the list shows its message in a toast and leaves the dialog open.
        try {
            setupProfileList()
        } catch (th: Throwable) {
            Toast.makeText(requireContext(), th.message, Toast.LENGTH_LONG).show()
        }
    }
}
