/*
 * Holds the player screen's UI state as LiveData. Each input is a MutableLiveData paired with a
 * distinctUntilChanged view. selectedEventState merges the selected event with the mute state, and
 * combinedState merges six states into one flag through a separate mapper for each source. Every
 * observer wraps a function object in a FunctionObserver. resetState puts the control inputs back
 * to their starting values when new content plays.
 */
package app.player3

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.player3.SeekingStateMapper
import app.player3.FullscreenStateMapper
import app.common.SelectedEventDispatch
import app.contracts.ContextCheck
import app.onboarding.ActionHandler
import app.pin.PinDialogCallback
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import kotlin.jvm.internal.FunctionAdapter

class PlaybackViewModel : ViewModel() {
    val controlsVisible = MutableLiveData<Boolean>(false)
    /**
     * Downstream sources see only real changes, so setting the same value again does not rerun the
     * mappers.
     */
    val controlsVisibleState = controlsVisible.distinctUntilChanged()
    val locked = MutableLiveData<Boolean>(false)
    val lockedState = locked.distinctUntilChanged()

    val muted = MutableLiveData<Boolean>(false)
    val mutedState = muted.distinctUntilChanged()

    val selectedEvent = MutableLiveData<ContextCheck?>(null)
    val selectedEventState = MediatorLiveData<ContextCheck?>().apply {
        // Kind 0 with this mediator as target and the view model as data matches the casts
        // DispatchFunction makes.
        addSource(selectedEvent, FunctionObserver(DispatchFunction(0, this, this@PlaybackViewModel)))
        addSource(mutedState, FunctionObserver(LiveDataUpdater(0, this, this@PlaybackViewModel)))
    }.distinctUntilChanged()

    val paused = MutableLiveData<Boolean>(false)
    val pausedState = paused.distinctUntilChanged()

    val seeking = MutableLiveData<Boolean>(false)
    val seekingState = seeking.distinctUntilChanged()

    val fullscreen = MutableLiveData<Boolean>(false)
    val fullscreenState = fullscreen.distinctUntilChanged()

    /**
     * Starts at false before any source emits.
     */
    val combinedState = MediatorLiveData<Boolean>(false).apply {
        addSource(controlsVisibleState, FunctionObserver(PinDialogCallback(1, this, this@PlaybackViewModel)))
        // The mapper combines the locked value it receives with the current values of the other
        // states.
        addSource(lockedState, FunctionObserver(ButtonStateMapper(this, this@PlaybackViewModel)))
        addSource(selectedEventState, FunctionObserver(SelectedEventDispatch(1, this, this@PlaybackViewModel)))
        addSource(pausedState, FunctionObserver(ActionHandler(1, this, this@PlaybackViewModel)))
        addSource(seekingState, FunctionObserver(SeekingStateMapper(1, this, this@PlaybackViewModel)))
        addSource(fullscreenState, FunctionObserver(FullscreenStateMapper(1, this, this@PlaybackViewModel)))
    }.distinctUntilChanged()

    val loading = MutableLiveData<Boolean>(false)
    val loadingState = loading.distinctUntilChanged()

    /** The TV player's zap banner, its forced controls and the catch-up item of what plays. */
    val bannerVisible = MutableLiveData<Boolean>(false)
    val showControls = MutableLiveData<Boolean>(false)
    val catchupState = MutableLiveData<ContextCheck?>(null)

    /** The item that plays, for its programme menu, and the channel the channel list follows. */
    val currentItem = MutableLiveData<FeedItemLocationContext?>(null)
    val channelEvent = MutableLiveData<Channel?>(null)

    /** Whether what plays is held at the live point, where the guide's programmes are not offered for playback. */
    val isLive = MutableLiveData<Boolean>(false)

    /** A new intent plays something else: the controls' state starts over. */
    fun reload() = resetState()

    /** The same states under the names the picture-in-graphic sets them by. */
    val controlsShown: MutableLiveData<Boolean> get() = controlsVisible
    val bannerShown: MutableLiveData<Boolean> get() = bannerVisible

    fun refresh() = reload()

    /**
     * LiveData.setValue must run on the main thread, and each assignment notifies observers right
     * away. The banner, forced controls, catch-up item, current item, channel and live flag keep
     * their values.
     */
    fun resetState() {
        controlsVisible.value = false
        locked.value = false
        selectedEvent.value = null
        muted.value = false
        paused.value = false
        seeking.value = false
        fullscreen.value = false
        loading.value = false
    }

    /**
     * Adapts a function object to Observer. Equality and hashing go by the wrapped function, so
     * two wrappers around equal functions compare equal.
     */
    private class FunctionObserver(private val action: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            action(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                // Any Observer that also exposes a function delegate is compared by that delegate.
                return action == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        /**
         * Exposes the wrapped function so that equals can compare it.
         */
        override fun getFunctionDelegate(): Function<*> = action
    }
}
