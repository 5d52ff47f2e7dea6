/*
 * Finds destinations across a tree of navigation graphs, each of which owns a TreeLookup.
 * cacheByKey holds destinations keyed by id, and resolveNode checks it first. It then optionally
 * descends into nested graphs and finally climbs to the parent graph. On each hop it passes root
 * as exclude so the walk never re-enters the graph it came from. mergeAllResults picks the
 * strongest deep-link match among a given match, root's children and the parent graph.
 */
package app.dispatch2

import collection.IntSparseArray
import collection.SparseArrayValueIterator
import deeplink.DeepLinkRequest
import androidx.navigation.NavDestination as Destination
import androidx.navigation.NavGraph as DestinationGraph

class TreeLookup(@JvmField val root: DestinationGraph) {
    @JvmField
    var startId = 0

    @JvmField
    var startRoute: String? = null

    @JvmField
    val cacheByKey = IntSparseArray<Destination>(0)

    fun resolveNode(id: Int, exclude: Destination?, match: Destination?, searchChildren: Boolean): Destination? {
        var found = cacheByKey.get(id)
        if (match != null) {
            // When match is given, a cached entry counts only if it equals match and has the same
            // parent; otherwise the search continues.
            if (found != null && found == match && found.parent == match.parent) {
                return found
            }
            found = null
        } else if (found != null) {
            return found
        }
        if (searchChildren) {
            // Look through the nested graphs, skipping the one that is being excluded.
            val iterator = SparseArrayValueIterator(cacheByKey).asSequence().iterator()
            // The loop stops at the first nested graph that resolves id, or leaves found null once
            // the values run out.
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                val child = iterator.next()
                found = if (child is DestinationGraph && child != exclude) {
                    child.lookup.resolveNode(id, root, match, true)
                } else {
                    null
                }
            } while (found == null)
        }
        if (found == null) {
            val parent = root.parent
            // For example, if graph A misses, it asks its parent B with exclude A. B then checks
            // its cache and its other children, and then B's parent.
            if (parent != null && parent != exclude) {
                return root.parent!!.lookup.resolveNode(id, root, match, searchChildren)
            }
            return null
        }
        return found
    }

    fun mergeAllResults(
        current: Destination.Match?,
        request: DeepLinkRequest,
        searchParent: Boolean,
        exclude: Destination?
    ): Destination.Match? {
        val matches = ArrayList<Destination.Match>()
        for (child in root) {
            val childMatch = if (child != exclude) child.matchRequest(request) else null
            if (childMatch != null) {
                matches.add(childMatch)
            }
        }
        // maxOrNull relies on Match ordering and gives null when no child matched.
        val bestChildMatch = matches.maxOrNull()
        val parent = root.parent
        val parentMatch = if (parent != null && searchParent && parent != exclude) parent.findMatch(request, root) else null
        // Null candidates are dropped, and the result is null only when all three are null.
        return listOfNotNull(current, bestChildMatch, parentMatch).maxOrNull()
    }
}
