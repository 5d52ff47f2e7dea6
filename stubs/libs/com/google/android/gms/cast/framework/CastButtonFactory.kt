/*
 * Stand-in for the Google Cast SDK's CastButtonFactory (play-services-cast-framework, not served
 * here): it gives the menu item's media-route action provider the cast context's merged route
 * selector (the routes of the Cast devices found and of the app's extra session providers) and
 * hands back the item for the app to show or hide. Only the member the app calls.
 */
package com.google.android.gms.cast.framework

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import androidx.mediarouter.app.MediaRouteActionProvider

object CastButtonFactory {
    /** Sets up the route button of the item [menuResourceId] of [menu], which must name a MediaRouteActionProvider. */
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int): MenuItem {
        val item = menu.findItem(menuResourceId) ?: throw IllegalArgumentException("menu doesn't contain a menu item whose ID is $menuResourceId.")
        val provider = MenuItemCompat.getActionProvider(item) as? MediaRouteActionProvider
            ?: throw IllegalArgumentException("menu item with ID $menuResourceId doesn't have a MediaRouteActionProvider.")
        provider.routeSelector = CastContext.getSharedInstance(context).mergedSelector
        return item
    }
}
