/*
 * Ties an EventBus subscriber's registration to lifecycle callbacks. registrationStage picks the
 * pair that registers and unregisters it: create/destroy, start/stop or resume/pause. onDestroy
 * releases the subscriber in every stage and runs onDispose. unregister detaches everything early.
 */
package app.common

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.common.RegisterOn.CREATE_DESTROY
import app.common.RegisterOn.RESUME_PAUSE
import app.common.RegisterOn.START_STOP
import app.events.registerIfNeeded
import app.events.unregisterIfNeeded
import app.ui.clicks.removeLifecycleObserver
import org.greenrobot.eventbus.EventBus

class EventBusLifecycleObserver(
    private val eventBus: EventBus,
    private val subscriber: Any,
    private val registrationStage: RegisterOn,
    private var onDispose: (() -> Unit)?
) : DefaultLifecycleObserver {

    /**
     * Optional owners to detach from; unregister removes this observer from whichever of the two
     * is set.
     */
    var context: Context? = null
    var lifecycle: Lifecycle? = null

    /**
     * Drops the subscription and both observer links, and discards onDispose without running it,
     * so onDispose runs only from onDestroy.
     */
    fun unregister() {
        eventBus.unregisterIfNeeded(subscriber)
        context?.removeLifecycleObserver(this)
        lifecycle?.removeObserver(this)
        context = null
        lifecycle = null
        onDispose = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        if (registrationStage == CREATE_DESTROY) {
            eventBus.registerIfNeeded(subscriber)
        }
    }

    /**
     * Unregisters whatever the stage, which is where CREATE_DESTROY subscribers are released.
     * Clearing onDispose after the call makes it run at most once.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        eventBus.unregisterIfNeeded(subscriber)
        context = null
        lifecycle = null
        onDispose?.invoke()
        onDispose = null
    }

    override fun onPause(owner: LifecycleOwner) {
        if (registrationStage == RESUME_PAUSE) {
            eventBus.unregisterIfNeeded(subscriber)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (registrationStage == RESUME_PAUSE) {
            eventBus.registerIfNeeded(subscriber)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (registrationStage == START_STOP) {
            eventBus.registerIfNeeded(subscriber)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (registrationStage == START_STOP) {
            eventBus.unregisterIfNeeded(subscriber)
        }
    }
}
