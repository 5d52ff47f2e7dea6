/*
 * Saves state for a NavHostFragment: a nonzero n is stored in a bundle under one fixed key, and
 * zero yields Bundle.EMPTY.
 */
package app.dispatch

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class GraphIdSaver(val fragment: NavHostFragment) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        val graphId = fragment.n
        return if (graphId != 0) bundleOf(*arrayOf(Pair("android-support-nav:fragment:graphId", graphId))) else Bundle.EMPTY
    }
}
