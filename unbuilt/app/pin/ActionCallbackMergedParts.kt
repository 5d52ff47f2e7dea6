/*
 * What the shrinker merged into ActionCallback from library code: Room's hand-over of the opened
 * database connection to its holder. It names the library's internal holder by a shortened name
 * that no registry serves, so this waits in unbuilt/ while ActionCallback builds without it.
 */
package app.pin

import app.database.DatabaseHolder
import app.sqlite.SqlDatabase

class ActionCallbackMergedParts(private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        target as DatabaseHolder
        target.database = value as SqlDatabase
    }
}
