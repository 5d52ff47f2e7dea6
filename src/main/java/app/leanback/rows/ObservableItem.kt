/*
 * Holds a value in a card row and notifies weakly held observers when its adapter is replaced or
 * when notifyObservers is called. Both notification passes remove observers that have been
 * collected. The default adapter is an ArrayObjectAdapter backed by the action presenter selector.
 */
package app.leanback.rows

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import java.lang.ref.WeakReference

open class ObservableItem<out T>(id: Long, val value: T?): BaseCardRow(id, null) {

    /**
     * Stays null until a caller supplies a list, and then no notifications are sent. Observers are
     * held by WeakReference, so registering does not keep them alive.
     */
    var observers: ArrayList<WeakReference<Observer2>>? = null

    private val presenterSelector = ActionPresenterSelector()
    val presenterAdapter = ArrayObjectAdapter(presenterSelector)
    var adapter: ObjectAdapter = presenterAdapter
        set(value) {
            value.apply {
                // Assigning the same adapter instance does nothing. A new adapter gets the action
                // selector only if it has no selector, and then each live observer receives
                // onAdapterChanged.
                if (this !== field) {
                    field = this
                    if (presenterSelector == null) setPresenterSelector(this@ObservableItem.presenterSelector)
                    observers?.let {
                        var i = 0
                        // The index advances only when no entry was removed, because removeAt
                        // shifts the next entry into slot i.
                        while (i < it.size) {
                            val observer = it[i].get()
                            if (observer == null) {
                                it.removeAt(i)
                                continue
                            }
                            observer.onAdapterChanged(this@ObservableItem)
                            i++
                        }
                    }
                }
            }
        }

    fun notifyObservers() {
        observers?.let {
            var i = 0
            while (i < it.size) {
                val observer = it[i].get()
                if (observer == null) {
                    it.removeAt(i)
                    continue
                }
                observer.onChanged(this)
                i++
            }
        }
    }

    open class Observer2 {

        open fun onAdapterChanged(item: ObservableItem<*>) {}

        open fun onChanged(item: ObservableItem<*>) {}

    }

}
