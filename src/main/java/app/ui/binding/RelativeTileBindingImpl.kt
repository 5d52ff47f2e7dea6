/*
 * Binds a playback view model and a player view model to a layout that holds two player panels and
 * an included control buttons binding. The playback model's pausedState and selectedEventState
 * LiveData are observed in slots 0 and 2. Their emissions set dirty bits that decide which panel's
 * visibility is recomputed. Both view models are also forwarded into the included binding, which
 * is invalidated, checked for pending work and executed together with this one.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.contracts.ContextCheck
import app.player2.PlayerViewModel
import app.player3.PlaybackViewModel
import app.player3.VisibilityBinder
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.player.view.PlayerPanelView

class RelativeTileBindingImpl private constructor(
    component: DataBindingComponent,
    view: View,
    os: Array<Any?>,
) : RelativeTileBinding(
    component, view,
    os[3] as View,
    os[4] as ControlButtonsBinding,
    os[5] as RelativeLayout
) {
    companion object {
        /**
         * Registers the player_controls_fullscreen layout as included under the root, filling slot
         * 4 of the six-slot bindings array.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(6)
        val sViewIds = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0, intArrayOf(4),
                arrayOf("player_controls_fullscreen"),
                intArrayOf(R.layout.player_controls_fullscreen)
            )
            sViewIds.put(R.id.player_channel_list, 3)
            sViewIds.put(R.id.player_view_container, 5)
        }
    }

    /**
     * Bits: 0x1 means pausedState emitted, 0x2 the control buttons changed, 0x4 selectedEventState
     * emitted, 0x10 the playback model was set, 0x20 the player model was set, and 0x40 a full
     * invalidation.
     */
    var dirtyFlags: Long = -1L
    val controlsPanel: PlayerPanelView = os[1] as PlayerPanelView
    val fullscreenPanel: PlayerPanelView = os[2] as PlayerPanelView

    constructor(
        component:     DataBindingComponent,
        view:          View,
    ) : this(component, view,
        mapBindings(component, view, 6,
            sIncludes, sViewIds)
    )

    init {
        ensureBindingComponentIsNotNull(VisibilityBinder::class.java)
        (os[0] as ConstraintLayout).setTag(null)
        controlsPanel              .setTag(null)
        fullscreenPanel            .setTag(null)

        setContainedBinding(controlButtons)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The included binding gets the same owner, so its own LiveData observers follow this screen's
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.controlButtons.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            12           -> {
                value as VisibilityBinder?
                return true
            }
            24           -> {
                setPlaybackViewModel(value as PlaybackViewModel?)
                return true
            }
            27           ->{
                setPlayerViewModel(value as PlayerViewModel?)
                return true
            }
        }; return false
    }

    override fun setPlaybackViewModel(playbackViewModel: PlaybackViewModel?) {
        this.playbackViewModel = playbackViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10 }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    override fun setPlayerViewModel(playerViewModel: PlayerViewModel?) {
        this.playerViewModel = playerViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20 }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Only field id 0 marks pausedState dirty; any other id returns false and requests no rebind.
     */
    fun onChangePausedState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1 }
            return true
        }
        return false
    }

    fun onChangeControlButtons(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2 }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val flags = synchronized(this) { dirtyFlags .also { dirtyFlags = 0L } }
        val playbackViewModel = this.playbackViewModel
        val playerViewModel = this.playerViewModel
        var selectedEventState: LiveData<ContextCheck?>? = null
        var pausedState: LiveData<Boolean>? = null

        // Each LiveData is re-read and re-registered only when its own bit, a new playback model
        // or a full invalidation is set. For example, 0x51 covers 0x1, 0x10 and 0x40.
        if ((flags and 0x55L) != 0L) {
            if ((flags and 0x51L) != 0L) {
                pausedState = playbackViewModel?.pausedState
                updateLiveDataRegistration(0, pausedState)
            }
            if ((flags and 0x54L) != 0L) {
                selectedEventState = playbackViewModel?.selectedEventState
                updateLiveDataRegistration(2, selectedEventState)
            }
        }

        if ((flags and 0x54L) != 0L) {
            // The panel is shown while the selected event LiveData holds any non-null value, and
            // hidden when that value is null or no playback model is set.
            controlsPanel.visibility = if (selectedEventState?.value != null) View.VISIBLE else View.GONE
        }
        if ((flags and 0x51L) != 0L) {
            // Only an explicit true shows the fullscreen panel; false, no value yet or no playback
            // model all hide it.
            fullscreenPanel.visibility = if (pausedState?.value == true) View.VISIBLE else View.GONE
        }
        if ((flags and 0x50L) != 0L) {
            // This is checked against 0x50, so a new paused or selected value alone does not
            // forward the playback model again.
            this.controlButtons.setPlaybackState(playbackViewModel)
        }
        if ((flags and 0x60L) != 0L) {
            this.controlButtons.setProgramState(playerViewModel)
        }

        // Runs after both models are forwarded, so the included binding rebinds with the values
        // just set.
        executeBindingsOn(this.controlButtons)
    }

    /**
     * Pending work in the included binding counts too, so the framework runs this binding's
     * executeBindings, which in turn executes the child.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (this.controlButtons.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Invalidating the included binding as well makes a full rebind refresh the control buttons
     * from scratch.
     */
    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x40L }
        this.controlButtons.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        fieldId:      Int,
        value:        Any?,
    ): Boolean {
        when (localFieldId) {
            0 -> {
                val bind = value as LiveData<*>?
                return onChangePausedState(fieldId)
            }
            1 -> {
                val bind = value as ControlButtonsBinding?
                return onChangeControlButtons(fieldId)
            }
            2 -> {
                val bind = value as LiveData<*>?
                when (fieldId) {
                    0 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x4 }; return true
                    }
                }
            }
        };return false
    }
}
