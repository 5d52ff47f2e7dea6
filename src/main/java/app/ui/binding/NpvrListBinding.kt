/*
 * Binds a recordings list screen to a ListData view model, whose delete state, selected items and
 * mapped items drive the action button, RecyclerView and swipe refresh. Setters and LiveData
 * change callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes those bits and refreshes only the views whose mask matches. Bits 0x1,
 * 0x2 and 0x4 follow the LiveData in registration slots 0–2, 0x8 the view model, 0x10 the dialog
 * and 0x20 a full invalidation.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.R
import app.listeners.ActionClickListener
import app.listeners.ItemClickListener
import app.network.LoadResult
import app.home.Event
import app.vellaro.DeleteRecordingsDialog
import app.vellaro.RecordingListViewModel as ListData
import app.vellaro.NpvrBindings
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.appbar.AppBarLayout
import com.alrelio.common.widget.ColoredSwipeRefreshLayout
import com.alrelio.raltetro.npvr.model.Item

class NpvrListBinding private constructor(component: androidx.databinding.DataBindingComponent, view: View, bindings: Array<Any?>) : ListScreenBinding2(component,
    view, bindings[1] as CircularProgressButton,
    bindings[3] as RecyclerView, bindings[2] as ColoredSwipeRefreshLayout,
    bindings[5] as Toolbar), ActionClickListener.ActionTarget,
    ItemClickListener.ItemClickCallback {
    @JvmField
    val mCallback4: ActionClickListener
    @JvmField
    val mCallback6: ItemClickListener
    /**
     * Starts with every bit set; the init block runs after this initializer, and its invalidateAll
     * replaces the value with 0x20.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(component: androidx.databinding.DataBindingComponent, view: View) : this(component, view, mapBindings(component, view))

    /**
     * Only ids 13 and 43 are accepted. Any other id returns false, and a value of the wrong type
     * throws on the cast.
     */
    override fun setVariable(field: Int, variable: Any?): Boolean {
        if (13 == field) {
            setDeleteRecordingsDialog(variable as DeleteRecordingsDialog?)
            return true
        } else if (43 == field) {
            setListData(variable as ListData?)
            return true
        }
        return false
    }

    /**
     * Bit 0x10 is in none of the masks tested by executeBindings, so changing the dialog alone
     * redraws nothing; onItemClick reads the dialog at tap time.
     */
    override fun setDeleteRecordingsDialog(deleteRecordingsDialog: DeleteRecordingsDialog?) {
        this.deleteRecordingsDialog = deleteRecordingsDialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    override fun setListData(listData: ListData?) {
        // Observes the view model in slot 3, whose changes arrive in onChangeItemModel. The safe
        // cast gives null when ListData is not an Observable, which leaves slot 3 with nothing to
        // observe.
        updateRegistration(3, listData as? androidx.databinding.Observable)
        this.listData = listData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(43)
        requestRebind()
    }

    override fun executeBindings() {
        var itemModelDeleteState: LiveData<out Event<out LoadResult<*>>>? = null
        var itemModelSelectedItems: LiveData<List<Item>>? = null
        var itemModelItems: LiveData<LoadResult<List<Item>>>? = null
        var itemModelDeleteStateValue: Event<out LoadResult<*>>? = null
        var flags: Long = 0
        var itemModelSelectedItemsValue: List<Item>? = null
        var itemModelSelectionMode: Boolean = false
        var valueValue: LoadResult<List<Item>>? = null
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0x0
        }
        val listData = listData
        // Masks are unions of bits: 0x29 is 0x20|0x8|0x1, 0x2c is 0x20|0x8|0x4, 0x2a is
        // 0x20|0x8|0x2, and 0x2f covers all three. For example, a new delete state sets only 0x1,
        // so only the button state is rebound. A new view model (0x8) or invalidateAll (0x20)
        // refreshes all three.
        if (flags and 0x2fL != 0L) {
            if (flags and 0x29L != 0L) {
                itemModelDeleteState = if (listData != null) listData.deleteState else null
                updateLiveDataRegistration(0, itemModelDeleteState)
                itemModelDeleteStateValue = if (itemModelDeleteState != null) itemModelDeleteState.value else null
            }
            if (flags and 0x2cL != 0L) {
                // isSelectionMode() is not observed itself; it is re-read only when the selected
                // items, the view model or everything changes.
                itemModelSelectionMode = if (listData != null) listData.isSelectionMode() else false
                itemModelSelectedItems = if (listData != null) listData.selectedItems else null
                updateLiveDataRegistration(2, itemModelSelectedItems)
                itemModelSelectedItemsValue = if (itemModelSelectedItems != null) itemModelSelectedItems.getValue() else null
            }
            if (flags and 0x2aL != 0L) {
                itemModelItems = if (listData != null) listData.mappedItemsState else null
                updateLiveDataRegistration(1, itemModelItems)
                valueValue = if (itemModelItems != null) itemModelItems.getValue() else null
            }
        }
        // Only invalidateAll sets bit 0x20, so listeners are attached on the first pass and after
        // each full invalidation, not on data changes.
        if (flags and 0x20L != 0L) {
            this.actionButton.setOnClickListener(mCallback6)

            this.swipeRefreshLayout.setOnRefreshListener(mCallback4)
        }
        if (flags and 0x29L != 0L) {
            NpvrBindings.bindButtonState(
                this.actionButton,
                itemModelDeleteStateValue,
                true,
            )
        }
        if (flags and 0x2cL != 0L) {
            NpvrBindings.bindDeleteLabel(this.actionButton, itemModelSelectedItemsValue, itemModelSelectionMode)
        }
        if (flags and 0x2aL != 0L) {
            NpvrBindings.bindItems(this.recyclerView, valueValue)
            // A null result leaves the spinner as it is. Otherwise the spinner runs only for
            // LoadResult.Loading: Loading turns it on and any other result turns it off.
            if (valueValue != null) {
                this.swipeRefreshLayout.setRefreshing(valueValue is LoadResult.Loading)
            }
        }
    }

    /**
     * ItemClickCallback entry point. When both the dialog and the view model are set, view2 must
     * be non-null, because !! throws otherwise.
     */
    override fun onItemClick(sectionIndex: Int, view2: View?) {
        val deleteRecordingsDialog = deleteRecordingsDialog
        val listData = listData
        // The dialog needs a view model: without one the tap does nothing.
        if (deleteRecordingsDialog != null && listData != null) {
            DeleteRecordingsDialog.showDeleteDialog(view2!!, listData)
        }
    }

    /**
     * ActionTarget entry point; with no view model it does nothing, otherwise it calls
     * refresh(true).
     */
    override fun performAction() {
        val listData = listData
        if (listData != null) {
            listData.refresh(true)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Observable flags
            if (mDirtyFlags != 0L) {
                return true
            }
            // Observable variables
            return false
        }
    }

    /**
     * Assigns rather than ORs; 0x20 is part of every mask, so any bits it overwrites are covered
     * by the full pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20
        }
        requestRebind()
    }

    /**
     * Routes a change from registration slot localFieldId to the handler that sets its bit: 0
     * delete state, 1 items, 2 selected items, 3 view model.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observedi: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                observedi as LiveData<*>?
                return onChangeItemModelDeleteState(fieldId)
            }
            1 -> {
                observedi as LiveData<*>?
                return onChangeItemModelItems(fieldId)
            }
            2 -> {
                observedi as LiveData<*>?
                return onChangeItemModelSelectedItems(fieldId)
            }
            3 -> return onChangeItemModel(
                observedi as ListData?,
                fieldId
            )
        }
        return false
    }

    /**
     * Only fieldId 0 marks the binding dirty; any other id returns false and schedules no pass.
     */
    fun onChangeItemModelDeleteState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    fun onChangeItemModelItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    fun onChangeItemModelSelectedItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x8, the same bit setListData uses, so a change on the view model itself re-reads all
     * three LiveData.
     */
    private fun onChangeItemModel(observed: ListData?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Maps view ids to slot 4 (app bar) and slot 5 (toolbar) of the six-slot array that the
         * constructor casts by index.
         */
        @JvmField
        val viewIndexes = SparseIntArray()

        init {
            viewIndexes.put(R.id.app_bar, 4)
            viewIndexes.put(R.id.toolbar, 5)
        }

        private fun mapBindings(
            bindingComponent: androidx.databinding.DataBindingComponent,
            root: View
        ): Array<Any?> {
            return androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexes)
        }
    }

    init {
        val btnRoot = bindings[0] as RelativeLayout
        btnRoot.tag = null
        val appBar = bindings[4] as AppBarLayout
        this.actionButton.tag = null
        this.recyclerView.tag = null
        this.swipeRefreshLayout.tag = null

        setRootTag(view)

        // Created before invalidateAll() so the first pass, which attaches listeners under bit 0x20, finds
        // them assigned.
        mCallback4 = ActionClickListener(this, 2)
        mCallback6 = ItemClickListener(this, 1)

        // Sets bit 0x20, so the first pass binds listeners and every view.
        invalidateAll()
    }
}
