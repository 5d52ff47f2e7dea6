/*
 * Binds the recordings quota screen to an NpvrViewModel: six LiveData values of the view model
 * drive three progress buttons, a list with pull-to-refresh, the quota texts and a quota bar,
 * while clicks and refreshes flow back to the view model and to confirmation dialogs. setState and
 * setItem store their values and set dirty bits, and LiveData changes arrive through
 * onFieldChange, which sets one bit per source. executeBindings takes a snapshot of the bits under
 * the lock, re-registers and reads only the LiveData whose mask matches, then updates the matching
 * views. The invalidateAll bit 0x100 is in every mask and is the only bit that attaches the click
 * listeners.
 */
package app.ui.binding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed10.DurationFormat
import app.home.ConfirmDialogBuilder
import app.listeners.ActionClickListener
import app.listeners.ItemClickListener
import app.moreinfo.DeleteRecordingsClickListener
import app.network.LoadResult
import app.vellaro.CancelScheduledClickListener
import app.vellaro.DeleteRecordingsDialog
import app.vellaro.NpvrBindings
import app.vellaro.NpvrViewModel
import com.alrelio.raltetro.R
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.alrelio.common.widget.ColoredSwipeRefreshLayout
import com.alrelio.raltetro.npvr.model.Item
import com.alrelio.raltetro.npvr.model.QuotaData
import com.alrelio.raltetro.ui.npvr.NpvrQuotaBarView
import br.com.simplepass.loadingbutton.presentation.State as d_2
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * os comes from mapBindings with 19 slots; os[0] is the root RelativeLayout and the other slots
 * are passed to NpvrScreenBinding as its views.
 */
class NpvrQuotaBinding private constructor(
    f: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : NpvrScreenBinding(
    f,
    view,
    os[10] as CircularProgressButton,
    os[11] as CircularProgressButton,
    os[1] as CircularProgressButton,
    os[6] as TextView,
    os[15] as View,
    os[9] as TextView,
    os[7] as TextView,
    os[16] as View,
    os[8] as TextView,
    os[17] as View,
    os[4] as ConstraintLayout,
    os[5] as NpvrQuotaBarView,
    os[3] as RecyclerView,
    os[2] as ColoredSwipeRefreshLayout,
    os[18] as Toolbar
), ItemClickListener.ItemClickCallback, ActionClickListener.ActionTarget {

    constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 19, null, sViewsWithIds))

    /**
     * Bits: 0x1 outcome, 0x2 recordingResult, 0x4 mappedItemsState, 0x8 items, 0x10
     * quotaLiveDataAlias, 0x20 seriesResult, 0x40 view model, 0x80 item, 0x100 invalidateAll;
     * starting at -1 sets every bit until init runs.
     */
    var dirtyFlags: Long = -1
    /**
     * The second argument matches the cases of onItemClick: 4 asks to cancel scheduled recordings,
     * 3 asks to delete recordings and 1 opens the delete dialog, while refreshCallback reaches
     * performAction.
     */
    val cancelScheduledCallback = ItemClickListener(this, 4)
    val refreshCallback = ActionClickListener(this, 2)
    val deleteRecordingsCallback = ItemClickListener(this, 3)
    val mainActionCallback = ItemClickListener(this, 1)

    // 13 and 43 are the binding variable ids of the handler and the view model
    override fun setVariable(i: Int, o: Any?): Boolean =
        if (13 == i) {
            setItem(o as DeleteRecordingsDialog?)
            true
        } else if (43 == i) {
            setState(o as NpvrViewModel?)
            true
        } else false

    /**
     * item is read only by onItemClick, so bit 0x80 appears in no mask of executeBindings and a
     * new item rebinds no view.
     */
    override fun setItem(item: DeleteRecordingsDialog?) {
        this.item = item
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80 }
        notifyPropertyChanged(13)
        requestRebind()
    }

    override fun setState(state: NpvrViewModel?) {
        // Registers the view model as observable source 6 only when it implements
        // androidx.databinding.Observable; otherwise null is registered and bit 0x40 is set only
        // here.
        updateRegistration(6, state as? androidx.databinding.Observable)
        this.state = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40
        }
        notifyPropertyChanged(43)
        requestRebind()
    }

    /**
     * Each of these handlers maps property 0 of its source to one dirty bit; onFieldChange picks
     * the handler by registration id, e.g. source 0 sets 0x1 and source 3 sets 0x8.
     */
    fun onDeleteQuotaChanged(i: Int): Boolean =
        if (i == 0) synchronized(this) {
            dirtyFlags = dirtyFlags or 8
            true
        } else false

    fun onCurrentQuotaChanged(i: Int): Boolean =
        if (i == 0) synchronized(this) {
            dirtyFlags = dirtyFlags or 1
            true
        } else false

    fun onExpectedQuotaChanged(i: Int): Boolean =
        if (i == 0) synchronized(this) {
            dirtyFlags = dirtyFlags or 2
            true
        } else false

    fun onSeriesResultChanged(i: Int): Boolean =
        if (i == 0) synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20
            true
        } else false

    fun onQuotaItemsChanged(i: Int): Boolean =
        if (i == 0) synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
            true
        } else false

    fun onRecordingsChanged(i: Int): Boolean =
        if (i == 0) synchronized(this) {
            dirtyFlags = dirtyFlags or 4
            true
        } else false

    override fun executeBindings() {
        val j: Long
        val state: Boolean
        val viewDirsOld: List<Item>?
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0
        }
        // Read once into viewModel, since the local Boolean named state shadows the property
        // below.
        val viewModel = this.state
        // Mask 0x141 is 0x100|0x40|0x1, so outcome is re-registered and read on invalidateAll, on
        // a new view model or on its own change; re-registering after a view model swap moves the
        // observer to the new LiveData.
        val d0 = if (j and 0x141L != 0L) {
            updateLiveDataRegistration(0, viewModel?.outcome)
            viewModel?.outcome?.value
        } else null
        val d1 = if (j and 0x142L != 0L) {
            updateLiveDataRegistration(1, viewModel?.recordingResult)
            viewModel?.recordingResult?.value
        } else null
        if (j and 0x148L != 0L) {
            val idx2 = viewModel?.items
            // Selection mode is read only together with items, so it reaches cancelButton's label
            // only when bit 0x8, 0x40 or 0x100 is set.
            state = viewModel?.isSelectionMode() ?: false
            updateLiveDataRegistration(3, idx2)
            viewDirsOld = idx2?.value
        } else {
            state = false
            viewDirsOld = null
        }
        val status = if (j and 0x144L != 0L) {
            val idx0 = viewModel?.mappedItemsState
            updateLiveDataRegistration(2, idx0)
            idx0?.value
        } else null
        val d2 = if (j and 0x150L != 0L) {
            val idx1 = viewModel?.quotaLiveDataAlias
            updateLiveDataRegistration(4, idx1)
            idx1?.value
        } else null
        val d3 = if (j and 0x160L != 0L) {
            val idx3 = viewModel?.seriesResult
            updateLiveDataRegistration(5, idx3)
            idx3?.value
        } else null
        // The callbacks never change, so they are attached only on invalidateAll, which init calls
        // once.
        if (j and 0x100L != 0L) {
            actionButton.setOnClickListener(deleteRecordingsCallback)
            retryButton.setOnClickListener(cancelScheduledCallback)
            cancelButton.setOnClickListener(mainActionCallback)
            recordingListSwipe.setOnRefreshListener(refreshCallback)
        }
        if (j and 0x142L != 0L)
            // Each button shows the progress of its own result: actionButton follows
            // recordingResult, retryButton seriesResult and cancelButton outcome; cancelButton's
            // label then comes from items and selection mode.
            NpvrBindings.bindButtonState(actionButton, d1, false)
        if (j and 0x160L != 0L)
            NpvrBindings.bindButtonState(retryButton, d3, false)
        if (j and 0x141L != 0L)
            NpvrBindings.bindButtonState(cancelButton, d0, false)
        if (j and 0x148L != 0L)
            NpvrBindings.bindDeleteLabel(cancelButton, viewDirsOld, state)
        if (j and 0x150L != 0L) {
            // A result that is not LoadResult.Success counts as 0 ms here, so loading or an error
            // also shows the no-recordings text.
            val currentQuotaDurationMs = (d2 as? LoadResult.Success)?.data?.currentQuotaDurationMs ?: 0L
            if (currentQuotaDurationMs == 0L) {
                title.text = title.context.getString(R.string.s_npvr_no_recordings)
            } else {
                val current = DurationFormat.format(title.context, currentQuotaDurationMs, false)
                title.text = title.context.getString(R.string.s_npvr_quota_current, current)
            }
            val deleteLabel = actionButton.context.getString(R.string.s_npvr_delete_recordings_button_label)
            val deleteState = actionButton.getState()
            // While the button animates, the label is kept in a tag instead of the text
            if (deleteState != d_2.IDLE && deleteState != d_2.BEFORE_DRAW) {
                actionButton.setTag(actionButton.id, deleteLabel)
            } else {
                actionButton.text = deleteLabel
            }

            val quota = (d2 as? LoadResult.Success)?.data
            val totalQuotaDurationMs = quota?.totalQuotaDurationMs ?: 0L
            // Negative when recorded plus scheduled time exceeds the total; e.g. a total of
            // 3,600,000 with 2,400,000 current and 1,800,000 expected gives -600,000 and shows
            // subtitleText, while a non-Success result gives a total of 0 and an overflow of 0, so
            // the view stays GONE.
            val overflow = totalQuotaDurationMs -
                ((quota?.currentQuotaDurationMs ?: 0L) + (quota?.expectedSuccessQuotaDurationMs ?: 0L))
            subtitleText.visibility =
                if (d2 != null && totalQuotaDurationMs != QuotaData.QUOTA_UNLIMITED && overflow < 0L) View.VISIBLE else View.GONE

            val expectedSuccessQuotaDurationMs =
                (d2 as? LoadResult.Success)?.data?.expectedSuccessQuotaDurationMs ?: 0L
            // As with the title, 0 ms also covers a missing or non-Success result.
            if (expectedSuccessQuotaDurationMs == 0L) {
                infoText.text = infoText.context.getString(R.string.s_npvr_no_scheduled_recordings)
            } else {
                val expected = DurationFormat.format(infoText.context, expectedSuccessQuotaDurationMs, false)
                infoText.text = infoText.context.getString(R.string.s_npvr_quota_expected, expected)
            }
            val cancelLabel =
                retryButton.context.getString(R.string.s_npvr_cancel_scheduled_recordings_button_label)
            val cancelState = retryButton.getState()
            if (cancelState != d_2.IDLE && cancelState != d_2.BEFORE_DRAW) {
                retryButton.setTag(retryButton.id, cancelLabel)
            } else {
                retryButton.text = cancelLabel
            }

            val freeQuota = (d2 as? LoadResult.Success)?.data
            val totalQuotaDurationMs1 = freeQuota?.totalQuotaDurationMs ?: 0L
            // A total of -1 means the quota is unlimited
            val freeText = if (totalQuotaDurationMs1 == QuotaData.QUOTA_UNLIMITED) {
                detailText.context.getString(R.string.s_npvr_quota_unlimited)
            } else {
                // Clamped at 0 so an overbooked quota shows no negative time; e.g. a total of
                // 7,200,000 with 1,800,000 current and 1,800,000 expected gives 3,600,000 free and
                // the two-value text.
                val free = Math.max(
                    0L,
                    totalQuotaDurationMs1 - ((freeQuota?.currentQuotaDurationMs ?: 0L) +
                        (freeQuota?.expectedSuccessQuotaDurationMs ?: 0L))
                )
                // Equal only when nothing is recorded or scheduled, or when the total is 0 after a
                // non-Success result; either way the single-value text with the total is used.
                if (free == totalQuotaDurationMs1) {
                    detailText.context.getString(
                        R.string.s_npvr_quota_free_space,
                        DurationFormat.format(detailText.context, totalQuotaDurationMs1, false)
                    )
                } else {
                    detailText.context.getString(
                        R.string.s_npvr_quota_free_space2,
                        DurationFormat.format(detailText.context, free, false),
                        DurationFormat.format(detailText.context, totalQuotaDurationMs1, false)
                    )
                }
            }
            detailText.text = freeText
            // Hidden while the quota observable holds null; recordingQuota below then gets 0 for every
            // value.
            recordingAddLayout.visibility = if (d2 == null) View.GONE else View.VISIBLE

            val barQuota = (d2 as? LoadResult.Success)?.data
            // The bar gets whole seconds, and integer division truncates, e.g. 5,400,999 ms
            // becomes 5400.
            recordingQuota.totalSpace = if (barQuota != null) barQuota.totalQuotaDurationMs / 1000 else 0L
            recordingQuota.currentUsedSpace = if (barQuota != null) barQuota.currentQuotaDurationMs / 1000 else 0L
            recordingQuota.futureUsedSpace = (
                if (barQuota != null) barQuota.expectedSuccessQuotaDurationMs / 1000 else 0L
            )
        }
        if (j and 0x144L != 0L) {
            NpvrBindings.bindItems(recordingList, status)
            // A null status leaves the refresh indicator as it was; Loading turns it on and any
            // other result turns it off.
            if (status != null) {
                recordingListSwipe.setRefreshing(status is LoadResult.Loading)
            }
        }
    }

    // Marks every binding dirty
    override fun invalidateAll() {
        // Assigning 0x100 replaces pending bits it already covers, since it is in every mask, and
        // it also re-attaches the click listeners.
        synchronized(this) { dirtyFlags = 0x100 }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return false
    }

    /**
     * i is the registration id given in executeBindings and setState; i2 of 0 is the only property
     * id that sets a bit, and other ids return false so no rebind is requested.
     */
    override fun onFieldChange(i: Int, i2: Int, obj: Any?): Boolean = when (i) {
        0 -> onCurrentQuotaChanged(i2)
        1 -> onExpectedQuotaChanged(i2)
        2 -> onRecordingsChanged(i2)
        3 -> onDeleteQuotaChanged(i2)
        4 -> onQuotaItemsChanged(i2)
        5 -> onSeriesResultChanged(i2)
        6 -> if (i2 == 0) synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40
            true
        } else false
        else -> false
    }

    override fun onItemClick(action: Int, view: View) {
        when (action) {
            // Action 1 needs both item and view model, while 3 and 4 need only item and pass state
            // to their OK listener even when it is null.
            1 -> if (item != null && state != null)
                DeleteRecordingsDialog.showDeleteDialog(
                    view, state
                )
            3 -> if (item != null) {
                val context: Context = view.context
                ConfirmDialogBuilder(context).apply {
                    setCancelButton(null)
                    setTitleRes(R.string.s_npvr_delete_recordings_popup_title)
                    setMessageRes(R.string.s_npvr_delete_recordings_popup_message)
                    // The listener gets the view model held when the dialog is built, not the one
                    // held when OK is pressed.
                    setOkButton(DeleteRecordingsClickListener(1, state))
                }.create().show()
            }
            4 -> if (item != null) {
                val context: Context = view.context
                ConfirmDialogBuilder(context).apply {
                    setCancelButton(null)
                    setTitleRes(R.string.s_npvr_cancel_scheduled_recordings_popup_title)
                    setMessageRes(R.string.s_npvr_cancel_scheduled_recordings_popup_message)
                    setOkButton(CancelScheduledClickListener(0, state))
                }.create().show()
            }
        }
    }

    override fun performAction() {
        // Pull-to-refresh on recordingListSwipe arrives here through refreshCallback.
        state?.createDataSource(true)
    }

    companion object {
        /**
         * mapBindings looks up these ids to fill slots 12 to 18; the other views are found through
         * their binding tags, which init then clears.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.npvr_coordinator, 12)
            put(R.id.app_bar, 13)
            put(R.id.collapsing_toolbar, 14)
            put(R.id.npvr_current_color_indicator, 15)
            put(R.id.npvr_expected_color_indicator, 16)
            put(R.id.npvr_free_space_color_indicator, 17)
            put(R.id.toolbar, 18)
        }
    }

    init {
        (os[0] as RelativeLayout).tag = null
        // Clearing the tags removes the markers mapBindings matched on; setRootTag then links the
        // root to this binding and invalidateAll schedules the first full bind.
        actionButton.tag = null
        retryButton.tag = null
        cancelButton.tag = null
        title.tag = null
        subtitleText.tag = null
        infoText.tag = null
        detailText.tag = null
        recordingAddLayout.tag = null
        recordingQuota.tag = null
        recordingList.tag = null
        recordingListSwipe.tag = null
        setRootTag(view)
        invalidateAll()
    }
}
