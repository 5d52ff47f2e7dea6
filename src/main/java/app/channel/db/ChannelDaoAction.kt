package app.channel.db

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.SQLiteConnection
import com.alrelio.raltetro.base.data.model.Channel

/**
 * Dispatches on kind; any value other than 0 takes the second branch, so primary and secondary
 * must match the types cast there.
 */
class ChannelDaoAction(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val dao = primary as ChannelDaoImpl
                @Suppress("UNCHECKED_CAST")
                val channels = secondary as Array<Channel?>
                // o must be the connection the caller supplies; each non-null channel is written
                // through the insert adapter.
                dao.insertAdapter.insert(o as SQLiteConnection, channels)
            }
            else -> {
                val target = primary as NavDestination
                val controller = secondary as NavController
                val builder = o as NavOptionsBuilder
                // Both animations are zeroed on every call, even when target is not a graph and
                // nothing else changes.
                builder.anim {
                    enter = 0
                    exit = 0
                }

                if (target is NavGraph) {
                    // Pop up to the start destination unless the current destination's
                    // parent is part of the target's hierarchy
                    val found = target.hierarchy.any { it == controller.currentDestination?.parent }
                    if (!found) {
                        builder.popUpTo(controller.graph.findStartDestination().id) { saveState = true }
                        builder.restoreState = true
                    }
                }
            }
        }
        return Unit
    }
}
