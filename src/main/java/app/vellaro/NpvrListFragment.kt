/*
 * Base fragment for recording list screens: subclasses supply the view model and layouts, and this
 * class wires them into an ItemAdapter and drives selection mode. The view model's items feed the
 * adapter's differ, and its selection flag starts or finishes a support action mode run by
 * SelectionModeCallback. The edit menu item asks the view model to enter selection mode through
 * selectModeEvent, and ending the action mode clears the selection and redraws the rows.
 */
package app.vellaro

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import app.home.Event
import com.alrelio.raltetro.npvr.model.Item
import app.mvp.view.BaseSettingsFragment
import com.alrelio.raltetro.R

abstract class NpvrListFragment : BaseSettingsFragment() {

    abstract val viewModel: RecordingListViewModel
    var adapter: ItemAdapter? = null
    /**
     * Set when selection mode starts; finished when the selection flag turns false or the fragment
     * is destroyed.
     */
    var actionMode: ActionMode? = null
    val selectionCallback: SelectionModeCallback = SelectionModeCallback()

    @get:LayoutRes
    abstract val headerLayout: Int

    @get:LayoutRes
    abstract val itemLayout: Int

    @LayoutRes
    abstract fun itemEmptyLayout(): Int

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // adapter is null until this runs, so other callbacks reach it through ?.
        adapter = ItemAdapter(viewModel, headerLayout, itemLayout, itemEmptyLayout())
        // Stable ids require the adapter to give each item a fixed id.
        adapter?.setHasStableIds(true)
        viewModel.items.observe(viewLifecycleOwner, FunctionObserver<List<Item>> {
            adapter?.differ?.submitList(it)
        })
        viewModel.selectionLiveData.observe(viewLifecycleOwner, FunctionObserver<Boolean> {
            if (it) {
                // Null when the activity is not an AppCompatActivity, in which case no action mode
                // starts.
                val actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(selectionCallback)
                this.actionMode = actionMode
                actionMode?.invalidate()
            } else {
                // Refers to the fragment's field, since the local val exists only in the if
                // branch.
                actionMode?.finish()
            }
        })
    }

    @Deprecated("Deprecated in Java")
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_npvr, menu)
    }

    final override fun onDestroy() {
        // Ends any open action mode so it does not outlive the fragment.
        actionMode?.finish()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.npvr_edit -> {
                // Already in select mode: the click is consumed without posting another event.
                if (viewModel.isSelectMode()) {
                    return true
                }
                viewModel.selectModeEvent.value = Event(true)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    inner class SelectionModeCallback : ActionMode.Callback {

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Redraws every row so it can show its selection state; returning false reports that
            // the menu was not changed.
            adapter?.notifyDataSetChanged()
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_select_all -> {
                    viewModel.toggleSelectAll()
                    true
                }
                else -> false
            }
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater?.inflate(R.menu.menu_selection_mode, mode.menu)
            mode.title = context?.getString(R.string.s_npvr_management_edit_title)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Runs however the action mode ends, so the selection is always cleared before the
            // rows are redrawn.
            viewModel.setItemSelected(false, null)
            adapter?.notifyDataSetChanged()
        }
    }
}
