/*
 * Binds a playback view model to a parental-control panel. loadingState drives the container's
 * visibility, and selectedEventState fills two texts with the blocked description and title from
 * ParentalControlManager. Setting the model, or a change on an observed LiveData, sets a bit in
 * mDirtyFlags under the lock and requests a rebind. executeBindings takes and clears those bits,
 * then rebinds only the parts whose mask matches. Bit 0x2 is the loading state, 0x4 the selected
 * event, 0x10 the model and 0x20 a full invalidation.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import com.alrelio.raltetro.R
import app.contracts.ContextCheck as MediaAvailabilityState
import app.player2.PlayerData
import app.player3.PlaybackViewModel
import app.player3.VisibilityBinder
import app.service.ParentalControlManager
import android.util.SparseIntArray

class ParentalControlBinding private constructor(
    component: androidx.databinding.DataBindingComponent, view: View, bindings: Array<Any?>,
) : TextPairBinding(
    component,
    view,
    bindings[4] as View,
    bindings[2] as AppCompatTextView,
    bindings[1] as AppCompatTextView
) {
    @JvmField
    var mDirtyFlags = -1L

    constructor(component: androidx.databinding.DataBindingComponent, view: View) : this(component, view, mapBindings(component, view))

    /**
     * Ids 26 and 12 are accepted and their values are cast but not stored, so they mark nothing
     * dirty. Id 24 stores the model and sets bit 0x10. A wrong type throws on the cast, and any
     * other id returns false.
     */
    override fun setVariable(field: Int, variable: Any?): Boolean {
        if (26 == field) {
            variable as PlayerData?
            return true
        } else if (12 == field) {
            variable as VisibilityBinder?
            return true
        } else if (24 == field) {
            this.model = variable as PlaybackViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            notifyPropertyChanged(24)
            requestRebind()
            return true
        }
        return false
    }

    override fun executeBindings() {
        var modelSelectedEventState: LiveData<MediaAvailabilityState?>? = null
        var modelLoadingState: LiveData<Boolean?>? = null
        var flags: Long = 0
        var modelSelectedEventStateValue: MediaAvailabilityState? = null
        var modelLoadingStateValue: Boolean? = null
        var localVarModel: PlaybackViewModel?
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0x0
        }

        localVarModel = model
        // 0x36 is 0x20|0x10|0x4|0x2; 0x32 adds the loading bit and 0x34 the selected-event bit to
        // the model and full bits. A new loading state (0x2) therefore re-reads only loadingState
        // and leaves the texts untouched.
        if (flags and 0x36L != 0L) {
            if (flags and 0x32L != 0L) {
                modelLoadingState = if (localVarModel != null) localVarModel.loadingState else null
                // Slot 1 now follows the current model's loadingState, and its changes arrive in
                // onChangeItemTitle.
                updateLiveDataRegistration(1, modelLoadingState)
                if (modelLoadingState != null) {
                    modelLoadingStateValue = modelLoadingState.value
                }
            }
            if (flags and 0x34L != 0L) {
                modelSelectedEventState = if (localVarModel != null) localVarModel.selectedEventState else null
                // Slot 2 follows selectedEventState, and its changes arrive in
                // onChangeModelSelectedEventState.
                updateLiveDataRegistration(2, modelSelectedEventState)
                if (modelSelectedEventState != null) {
                    modelSelectedEventStateValue = modelSelectedEventState.value
                }
            }
        }

        // The LiveData itself, not its value, goes to bindVisibility; a model without loadingState
        // leaves the container as it is.
        if (flags and 0x32L != 0L && modelLoadingState != null) {
            // component's VisibilityBinder adapter
            mBindingComponent.visibilityBinder()
            VisibilityBinder.bindVisibility(mContainer, modelLoadingState)
        }
        // Data binding is null-safe: with no selected event (none blocked) the texts stay as they are.
        if (flags and 0x34L != 0L && modelSelectedEventStateValue != null) {
            var titleText0: String?
            var subtitleText0: String?

            mBindingComponent.visibilityBinder()
            // The description goes to titleText and the title to subtitleText. Both come from the
            // instance that ParentalControlManager returns for the view's context.
            val context = this.titleText.context
            val holder = ParentalControlManager.instance
            titleText0 = holder.getInstance(context).getBlockedDescription(modelSelectedEventState!!.value!!)

            this.titleText.text = titleText0
            // Null or blank text hides the view: a description of "   " sets GONE, while any text
            // with a visible character sets VISIBLE.
            this.titleText.visibility =
                if (titleText0 != null && !titleText0.isBlank()) View.VISIBLE else View.GONE

            mBindingComponent.visibilityBinder()
            val context1 = this.subtitleText.context
            subtitleText0 = holder.getInstance(context1).getBlockedTitle(modelSelectedEventState.value!!)

            this.subtitleText.text = subtitleText0
            this.subtitleText.visibility =
                if (subtitleText0 != null && !subtitleText0.isBlank()) View.VISIBLE else View.GONE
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
     * Overwrites pending bits with 0x20, which is in every mask, so the next pass rebinds the
     * visibility and both texts.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Ids 1 and 2 match the I() calls in executeBindings(). Each id sets only its own bit, and only for fieldId
     * 0.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observedi: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                observedi as PlayerData?
                return onChangeItemDescription(fieldId)
            }
            1 -> {
                observedi as LiveData<*>?
                return onChangeItemTitle(fieldId)
            }
            2 -> return onChangeModelSelectedEventState(
                observedi as LiveData<MediaAvailabilityState?>?,
                fieldId
            )
        }
        return false
    }

    /**
     * Bit 0x1 is in none of the masks tested by executeBindings, so it schedules a pass that
     * changes no view.
     */
    fun onChangeItemDescription(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x2, which is matched by the 0x32 mask for container visibility.
     */
    fun onChangeItemTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Sets 0x4, which is matched by 0x34, so both texts are re-read.
     */
    private fun onChangeModelSelectedEventState(
        observed: LiveData<MediaAvailabilityState?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    @JvmField
    val mContainer: ConstraintLayout

    companion object {
        @JvmField
        val viewIndexes = SparseIntArray()

        init {
            // Only the centre view is found by id, in slot 4 of the five-slot array.
            viewIndexes.put(R.id.parental_control_center, 4)
        }

        private fun mapBindings(bindingComponent: androidx.databinding.DataBindingComponent, root: View): Array<Any?> {
            return androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes)
        }
    }

    init {
        // executeBindings calls visibilityBinder() on mBindingComponent, so the component must
        // supply a VisibilityBinder.
        ensureBindingComponentIsNotNull(VisibilityBinder::class.java)
        // set binder tag
        val label0 = bindings[0] as androidx.constraintlayout.widget.ConstraintLayout
        label0.tag = null
        // set view properties
        this.mContainer = bindings[3] as androidx.constraintlayout.widget.ConstraintLayout
        this.mContainer.tag = null
        this.titleText.tag = null
        this.subtitleText.tag = null

        setRootTag(view)

        invalidateAll()
    }
}
