/*
 * Mirrors a lifecycle owner's started state onto the target: ON_START sets isStarted true, ON_STOP
 * sets it false, and other events leave it unchanged.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(private val target: LifecycleAwareTarget) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START){
            target.isStarted = true
        } else if (event ==  Lifecycle.Event.ON_STOP){
            target.isStarted = false
        }

    }

}
