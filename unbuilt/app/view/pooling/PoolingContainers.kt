/*
 * Stores a listener holder on each view as a tag, created on first access. A view tree releases
 * its pooled content by calling onRelease on every listener of the view itself and of each
 * descendant, since allViews includes the root.
 */
package app.view.pooling

import android.view.View
import androidx.core.view.allViews

fun View.notifyViewRecycled() {
    for (view in allViews) {
        val listeners = view.poolingContainerListener.listeners
        // Listeners are called from the last one to the first.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
}

val View.poolingContainerListener: PoolingContainerListenerHolder
    get() {
        var listenerHolder = getTag(poolingContainerListenerHolderTag) as PoolingContainerListenerHolder?
        if (listenerHolder == null) {
            listenerHolder = PoolingContainerListenerHolder()
            setTag(poolingContainerListenerHolderTag, listenerHolder)
        }
        return listenerHolder
    }

val poolingContainerListenerHolderTag: Int = ResId.pooling_container_listener_holder_tag

val isPoolingContainerTag: Int = ResId.is_pooling_container_tag
