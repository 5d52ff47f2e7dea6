/*
 * Serves as an observer body with two uses, chosen by kind. With kind 0 it forwards the selected
 * event into the mediator, or null while muted. Any other kind inserts the collection array
 * through the holder's insert adapter, on the connection passed in as the value.
 */
package app.player3

import androidx.lifecycle.MediatorLiveData
import app.contracts.ContextCheck
import app.resources5.TvMediaCollection
import app.resources5.TvMediaCollectionDao as TvMediaHolder
import androidx.sqlite.SQLiteConnection

/** Shared lambda closure: kind 0 dispatches the selected event in PlaybackViewModel, other kinds insert the collections over the given connection. */
internal class DispatchFunction(private val kind: Int, private val target: Any, private val data: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            // target and data are cast to whatever each branch expects, so a mismatched pairing
            // fails with a ClassCastException.
            val pvm = data as PlaybackViewModel
            val mediator = target as MediatorLiveData<ContextCheck>
            val selected = value as ContextCheck?

            mediator.value = if (pvm.mutedState.value!!) {
                null
            } else {
                selected
            }
        } else {
            val holder = target as TvMediaHolder
            val collections = data as Array<TvMediaCollection>
            val connection = value as SQLiteConnection
            holder.insertAdapter.insert(connection, collections)
        }
    }
}
