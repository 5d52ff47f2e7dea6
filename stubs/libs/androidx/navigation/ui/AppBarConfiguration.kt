/*
 * Stand-in for androidx.navigation:navigation-ui's AppBarConfiguration and its NavController and
 * activity helpers (navigation-ui is not served by Maven Central; navigation-fragment is): which
 * destinations are top level, so that the app bar shows an up arrow on the others.
 */
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

class AppBarConfiguration private constructor(val topLevelDestinations: Set<Int>) {
    /** The graph's start destination is the one top-level destination. */
    constructor(navGraph: NavGraph) : this(setOf(navGraph.findStartDestination().id))

    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    /** A configuration without top-level destinations. */
    class Builder {
        fun build() = AppBarConfiguration(emptySet())
    }
}

/** Navigates up in the graph; false when there is nothing to go up to. */
@Suppress("UNUSED_PARAMETER")
fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean = navigateUp()

/** Keeps the action bar's title on the destination's label and its up arrow off top-level destinations. */
fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration,
) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        val actionBar = supportActionBar ?: return@addOnDestinationChangedListener
        destination.label?.let { actionBar.title = it }
        actionBar.setDisplayHomeAsUpEnabled(destination.id !in configuration.topLevelDestinations)
    }
}
