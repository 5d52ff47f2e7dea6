/*
 * Runs one of three actions, chosen by `kind`, with `target`, `payload` and the invoke argument
 * cast to the types that action needs. Kind 0 observes login state and sets the combined
 * visibility to true only when login is complete and the network status is known and online. Kind
 * 1 fills a lazy grid with one item per list element. Every other kind deletes messages through
 * the given SQLite connection, using one prepared statement.
 */
package app.player3

import androidx.lifecycle.LiveData
import app.login2.LoadState
import app.login2.LoginStateManager
import app.service.AppSettings
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.room.util.getTotalChangedRows
import datacollection.queue.DbMessage
import datacollection.queue.MessageDao_Impl
import gaming.ui.profile.GridItemLambda
import gaming.ui.profile.ReturnNullLambda
import androidx.sqlite.SQLiteConnection

class ActionLambda(private val kind: Int, private val target: Any?, private val payload: Any?) :
    (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // The casts in each branch fix the argument types; passing a `kind` that does not match
        // the actual objects throws a `ClassCastException`.
        when (kind) {
            0 -> {
                val visibilityLiveData = target as CombinedVisibilityLiveData
                @Suppress("UNCHECKED_CAST")
                val networkStatusLiveData = payload as LiveData<AppSettings.NetworkStatus?>
                val loginEvent = event as LoadState
                val currentStatus = networkStatusLiveData.value
                // Example: login complete but no network status yet (null) makes `isOffline` true,
                // so the visibility becomes false.
                val isOffline = !LoginStateManager.isCompleteState(loginEvent) ||
                    currentStatus == null ||
                    !currentStatus.online
                visibilityLiveData.value = !isOffline
            }
            1 -> {
                // Lays out the items in the lazy vertical grid.
                val items = target as ArrayList<*>
                @Suppress("UNCHECKED_CAST")
                val onClick = payload as (Any?) -> Any?
                val scope = event as LazyGridScope
                val count = items.size
                val keyFn = { index: Int -> ReturnNullLambda(items[index]) }
                val bodyFn = GridItemLambda(items, onClick)
                scope.items(count, null, null, keyFn) { index -> bodyFn.Content(index) }
            }
            else -> {
                // Deletes each non-null message by id from datacollection_message.
                val dao = target as MessageDao_Impl
                val messages = payload as List<*>?
                val deleteMessage = dao.deleteAdapter
                val db = event as SQLiteConnection
                // A null message list deletes nothing and never prepares the statement.
                if (messages != null) {
                    val stmt = db.prepare("DELETE FROM `datacollection_message` WHERE `id` = ?")
                    // `use` closes the statement even if a step throws partway through the list.
                    stmt.use {
                        for (message in messages) {
                            if (message != null) {
                                (message as DbMessage).id?.let { stmt.bindLong(1, it) } ?: stmt.bindNull(1)
                                stmt.step()
                                // `reset` makes the same prepared statement ready to run again
                                // with the next message's binding.
                                stmt.reset()
                                getTotalChangedRows(db)
                            }
                        }
                    }
                }
            }
        }
    }
}
