/*
 * Binds one recording card. An Item supplies the text, images, channel logo, outcome warning and
 * icons. A RecordingListViewModel supplies selection mode, the item's checked state through an
 * item controller, and the cancel-series result. A DeleteRecordingsDialog set as series model
 * enables the stop-series confirmation. Setters and observed changes only set bits in dirtyFlags
 * and request a rebind; executeBindings takes the flags under the lock and rebinds just the view
 * groups whose masks they hit. Taps, long presses and checkbox toggles return through onItemClick,
 * onItemLongClick and ToggleCheckedAction into the view model.
 */
package app.ui.binding

import android.app.Activity
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import app.home.ConfirmDialogBuilder
import app.home.Event
import app.listeners.ItemClickListener
import app.listeners.ItemLongClickListener
import app.network.LoadResult
import app.vellaro.DeleteRecordingsDialog
import app.vellaro.DialogClickListener
import app.vellaro.NpvrBindings
import app.vellaro.NpvrItemController
import app.vellaro.RecordingListViewModel
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.ui.clicks.findActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.npvr.model.Item
import com.alrelio.raltetro.ui.common.ChannelLogoView

class RecordingItemBinding2 private constructor(bindingComponent: androidx.databinding.DataBindingComponent, view: View, objArr: Array<Any?>) : NpvrItemBinding2(bindingComponent, view, objArr[3] as ChannelLogoView, objArr[4] as MaterialCheckBox, objArr[5] as AppCompatImageView, objArr[1] as AppCompatImageView, objArr[6] as AppCompatImageView, objArr[2] as AppCompatImageView, objArr[9] as LinearLayout, objArr[8] as TextView, objArr[7] as TextView), ItemLongClickListener.ItemLongClickCallback, ItemClickListener.ItemClickCallback {
    val buttonCallback: ItemClickListener
    val cardView: CardView
    /**
     * Bits: 1 cancel-series result, 2 item controller, 4 view model, 8 item, 16 series model, 32
     * full refresh from invalidateAll(). Starting at -1 marks all of them dirty.
     */
    var dirtyFlags: Long = -1L
    val longClickCallback: ItemLongClickListener
    val rowCallback: ItemClickListener
    val toggleAction: ToggleCheckedAction

    /**
     * Inverse binding for the checkbox: when the user toggles it, the new state is written through
     * setChecked on the controller that createItemController returns for the item. Nothing happens
     * unless both a view model and an item are set.
     */
    inner class ToggleCheckedAction : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val isChecked: Boolean = this@RecordingItemBinding2.checkBox.isChecked
            val item2: Item? = this@RecordingItemBinding2.item
            val recordingListViewModel: RecordingListViewModel? = this@RecordingItemBinding2.presenter
            if (recordingListViewModel != null) {
                if (item2 != null) recordingListViewModel.createItemController(item2).setChecked(isChecked)
            }
        }
    }

    /**
     * After the tags are cleared, invalidateAll replaces the initial -1 with bit 32. Bit 32 is in
     * every mask in executeBindings, so the first pass binds all views and also attaches the
     * listeners, which only bit 32 does.
     */
    init {
        cardView = objArr[0] as CardView
        channelLogo.setTag(null)
        checkBox.setTag(null)
        recordIcon.setTag(null)
        thumbnail.setTag(null)
        outcomeIcon.setTag(null)
        seriesIcon.setTag(null)
        button.setTag(null)
        subtitleView.setTag(null)
        titleView.setTag(null)
        cardView.setTag(null)
        setRootTag(view)
        // The ids given here come back in onItemClick: 1 for the card and 3 for the stop-series
        // button; 2 goes with the long-click listener.
        longClickCallback = ItemLongClickListener(this, 2)
        buttonCallback = ItemClickListener(this, 3)
        rowCallback = ItemClickListener(this, 1)
        toggleAction = ToggleCheckedAction()
        invalidateAll()
    }

    /**
     * Maps 12 views from the layout; sViewsWithIds places the two views that have ids but no
     * bindings at slots 10 and 11.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent, view: View) : this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds)) {
    }

    /**
     * Id 18 is the item (bit 8), 13 the series model (bit 16) and 43 the view model (bit 4); any
     * other id returns false.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (18 == i) {
            item = obj as Item?
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 8L
            }
            notifyPropertyChanged(18)
            requestRebind()
            return true
        } else if (13 == i) {
            setSeriesModel(obj as DeleteRecordingsDialog?)
            return true
        } else if (43 != i) {
            return false
        } else {
            setViewModel(obj as RecordingListViewModel?)
            return true
        }
    }

    /**
     * Reached from onFieldChange for observer slot 1; only field id 0, a change to the whole
     * object, sets bit 2.
     */
    fun onItemControllerChanged(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Reached from onFieldChange for observer slot 0, the cancel-series LiveData; field id 0 sets
     * bit 1.
     */
    fun onCancelSeriesResultChanged(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    /**
     * Bit 16 is in none of the masks in executeBindings, so a new dialog rebinds nothing visible;
     * the value is read only when the stop-series button is tapped.
     */
    fun setSeriesModel(deleteRecordingsDialog: DeleteRecordingsDialog?) {
        this.callbacks = deleteRecordingsDialog
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 16L
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    /**
     * Registers the view model in observer slot 2 when it is a data binding Observable, so its
     * later changes reach onFieldChange. If it is not Observable, null is registered, which clears
     * that slot.
     */
    fun setViewModel(recordingListViewModel: RecordingListViewModel?) {
        updateRegistration(2, recordingListViewModel as? androidx.databinding.Observable)
        this.presenter = recordingListViewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4L
        }
        notifyPropertyChanged(43)
        requestRebind()
    }

    override fun executeBindings() {
        var l: Long = 0
        synchronized(this) {
            l = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item2: Item? = this.item
        val recordingListViewModel: RecordingListViewModel? = this.presenter
        val title: CharSequence?
        val subtitle: CharSequence?
        val recoverableOutcomes: Int?
        val i: Int
        val imageUrlId: String?
        val kind: Item.Companion.Kind?
        val checkable: Boolean
        val channel: Channel?
        val fatalOutcomes: Int?
        if (l and 46L != 0L) {
            // Mask 46 (bits 32, 8, 4, 2) gates the item-derived values, and mask 40 (bits 32 and
            // 8) gates text and images, so only a new item or a full refresh reloads them.
            // Example: a new view model alone gives flags 4. That hits 46 and 44 but misses 40, so
            // the title, images and button visibility are kept.
            val l1 = l and 40L
            if (l1 != 0L) {
                val showStopSeriesRecButton: Boolean
                if (item2 != null) {
                    title = item2.title
                    subtitle = item2.subtitle
                    imageUrlId = item2.imageUrlId
                    kind = item2.kind
                    showStopSeriesRecButton = item2.showStopSeriesRecButton
                    channel = item2.channel
                    fatalOutcomes = item2.fatalOutcomes
                    recoverableOutcomes = item2.recoverableOutcomes
                } else {
                    title = null
                    subtitle = null
                    imageUrlId = null
                    kind = null
                    showStopSeriesRecButton = false
                    channel = null
                    fatalOutcomes = null
                    recoverableOutcomes = null
                }
                if (l1 != 0L) {
                    l = l or (if (showStopSeriesRecButton) 128L else 64L)
                }
                // The stop-series button is visible only when the item sets
                // showStopSeriesRecButton.
                i = if (showStopSeriesRecButton) View.VISIBLE else View.GONE
            } else {
                title = null
                subtitle = null
                i = 0
                imageUrlId = null
                kind = null
                channel = null
                fatalOutcomes = null
                recoverableOutcomes = null
            }
            // checkable comes from the item but is read under mask 44, together with the view
            // model's selection mode, because both drive the checkbox and record icon visibility.
            checkable = if (l and 44L != 0L && item2 != null) item2.checkable else false
        } else {
            i = 0
            imageUrlId = null
            title = null
            subtitle = null
            kind = null
            checkable = false
            channel = null
            fatalOutcomes = null
            recoverableOutcomes = null
        }
        val value: Event<*>?
        val checked: Boolean
        val selectionMode: Boolean
        // Mask 47 adds bit 1, the cancel-series result. Inside it, mask 37 (bits 32, 4, 1) reads
        // the result, so a new view model also moves the LiveData observation to its own
        // cancelSeriesResult.
        if (l and 47L != 0L) {
            if (l and 37L != 0L) {
                val data: LiveData<*>? = recordingListViewModel?.cancelSeriesResult
                // Slot 0 observes the cancel-series LiveData, and each new value sets bit 1
                // through onFieldChange. Registering null when there is no view model drops the
                // old observation.
                updateLiveDataRegistration(0, data)
                value = if (data != null) data.getValue() as Event<*>? else null
            } else {
                value = null
            }
            selectionMode = if (l and 44L != 0L && recordingListViewModel != null) recordingListViewModel.isSelectionMode() else false
            if (l and 46L != 0L) {
                // The controller is requested from the view model on each pass under mask 46 and
                // registered in slot 1. Example: a controller change gives flags 2, which hits 46
                // and 47 but misses 40 and 44, so only the checked state is rebound.
                val controller: NpvrItemController? = if (item2 != null) recordingListViewModel?.createItemController(item2) else null
                updateRegistration(1, controller)
                checked = if (controller != null) controller.state.checked else false
            } else {
                checked = false
            }
        } else {
            selectionMode = false
            value = null
            checked = false
        }
        if (l and 40L != 0L) {
            NpvrBindings.bindChannelLogo(this.channelLogo, channel)
            NpvrBindings.bindChannelImage(this.thumbnail, imageUrlId)
            NpvrBindings.bindOutcomeWarning(this.outcomeIcon, fatalOutcomes, recoverableOutcomes, null)
            this.seriesIcon.setVisibility(if (kind == Item.Companion.Kind.SERIES) View.VISIBLE else View.GONE)
            this.button.setVisibility(i)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title)
        }
        if (l and 46L != 0L) {
            val checkbox = this.checkBox
            // Leaves the box alone when it already matches the controller's state, so an unchanged
            // value does not go through setChecked again.
            if (checkbox.isChecked != checked) {
                checkbox.isChecked = checked
            }
        }
        if (l and 44L != 0L) {
            NpvrBindings.setVisibleWhen(this.checkBox, checkable, selectionMode)
            this.recordIcon.setVisibility(if (item2 != null && item2.kind == Item.Companion.Kind.SERIES && item2.checkable && !selectionMode) View.VISIBLE else View.GONE)
        }
        // Only the full-refresh bit attaches the listeners, so they are set once per invalidateAll
        // rather than on every data change.
        if (l and 32L != 0L) {
            val checkBox2 = this.checkBox
            val toggleAction2: androidx.databinding.InverseBindingListener? = this.toggleAction
            if (toggleAction2 == null) {
                checkBox2.setOnCheckedChangeListener(null)
            } else {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(checkBox2, null, toggleAction2)
            }
            this.button.setOnClickListener(this.buttonCallback)
            this.cardView.setOnClickListener(this.rowCallback)
            this.cardView.setOnLongClickListener(this.longClickCallback)
        }
        if (l and 37L != 0L) {
            val view: View = this.button
            // The button is disabled only while the cancel-series request is LoadResult.Loading;
            // with no pending event it stays enabled.
            val loadResult: LoadResult<*>? = if (value != null) value.consume() as LoadResult<*>? else null
            view.setEnabled(loadResult == null || loadResult !is LoadResult.Loading)
            if (loadResult != null) {
                // Feedback needs an Activity; when the view's context leads to none, success and
                // error are not shown.
                val findActivity: Activity? = view.getContext().findActivity()
                if (findActivity != null) {
                    if (loadResult is LoadResult.Success) {
                        val findViewById: View = findActivity.findViewById(ResourceIds.npvr_coordinator)
                        // Duration -1 is Snackbar.LENGTH_SHORT. The message is anchored on the
                        // npvr_coordinator view of that activity.
                        val snackbar: Snackbar = Snackbar.make(findViewById, findViewById.getResources().getText(StringIds2.s_record_cancel_series_success_message), -1)
                        // Let the success message wrap onto several lines
                        val snackbarText: TextView? = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)
                        if (snackbarText != null) {
                            snackbarText.setSingleLine(false)
                        }
                        snackbar.show()
                    } else if (loadResult is LoadResult.Error) {
                        // An error shows a dialog whose message includes the error's extra value,
                        // with an OK button that has no handler.
                        val builder: ConfirmDialogBuilder = ConfirmDialogBuilder(view.getContext())
                        builder.setTitleRes(StringIds2.s_popup_generic_error_title)
                        builder.setMessageText(view.getContext().getString(StringIds2.s_player_error_popup_msg, loadResult.extra))
                        builder.setOkButton(null)
                        builder.show()
                    }
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Dispatches by observer slot: slot 0 (the cancel-series LiveData) sets bit 1, slot 1 (the
     * item controller) sets bit 2, and slot 2 (the view model) sets bit 4, but only for field id
     * 0. Returning true tells the framework to schedule a rebind.
     */
    override fun onFieldChange(i: Int, i1: Int, obj: Any?): Boolean {
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    if (i1 == 0) {
                        synchronized(this) {
                            this.dirtyFlags = this.dirtyFlags or 4L
                            return true
                        }
                    }
                }
                return false
            }
            return onItemControllerChanged(i1)
        }
        return onCancelSeriesResultChanged(i1)
    }

    /**
     * A long press puts this item into selection through setItemSelected and consumes the press.
     * Without a view model it returns false and the press is not consumed.
     */
    override fun onItemLongClick(view: View?): Boolean {
        val item2: Item? = this.item
        val recordingListViewModel: RecordingListViewModel? = this.presenter
        return if (recordingListViewModel != null) {
            recordingListViewModel.setItemSelected(true, item2)
            true
        } else {
            false
        }
    }

    /**
     * Id 1 is the card tap, forwarded to onItemTapped when both a view model and an item exist. Id
     * 3 is the stop-series button: only once a series model is set does it show a confirmation
     * with cancel, title and message. Its OK handler is a DialogClickListener given case 0, the
     * view model and the item.
     */
    override fun onItemClick(i: Int, view: View?) {
        if (i == 1) {
            val item2: Item? = this.item
            val recordingListViewModel: RecordingListViewModel? = this.presenter
            if (recordingListViewModel != null) {
                if (item2 != null) recordingListViewModel.onItemTapped(item2)
            }
        } else if (i == 3) {
            val item3: Item? = this.item
            val dialog: DeleteRecordingsDialog? = this.callbacks
            val recordingListViewModel2: RecordingListViewModel? = this.presenter
            if (dialog != null) {
                val context: Context = view!!.getContext()
                val builder: ConfirmDialogBuilder = ConfirmDialogBuilder(context)
                builder.setCancelButton(null)
                builder.setTitleRes(StringIds2.s_record_series_stop_label2)
                builder.setMessageRes(StringIds2.s_record_series_stop_confirmation_message)
                builder.setOkButton(DialogClickListener(0, recordingListViewModel2!!, item3!!))
                builder.create().show()
            }
        }
    }

    companion object {
        /**
         * Layout ids of the views that are mapped but not bound, with their slots in the mapped
         * array.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(ResourceIds.barrier, 10)
            sViewsWithIds.put(ResourceIds.outcome_icon_space, 11)
        }
    }
}

// The card's views under the names the binding uses: the constructor hands the base class slot 5 as
// icon, 6 as statusIcon, 2 as badgeIcon and 9 as layout, in the order the tags are cleared.
private val NpvrItemBinding2.recordIcon get() = icon
private val NpvrItemBinding2.outcomeIcon get() = statusIcon
private val NpvrItemBinding2.seriesIcon get() = badgeIcon
private val NpvrItemBinding2.button get() = layout

/** The recording's image: NpvrBindings' image adapter resolves the asset id to its image URL. */
private fun NpvrBindings.bindChannelImage(view: android.widget.ImageView, imageUrlId: String?) = loadChannelImage(view, imageUrlId)
