/*
 * Stand-in for the Google Cast SDK's CastButtonFactory (play-services-cast-framework, not served
 * here): it hands back the menu's media-route item for the app to show or hide. Only the member the
 * app calls.
 */
package com.google.android.gms.cast.framework

import android.content.Context
import android.view.Menu
import android.view.MenuItem

object CastButtonFactory {
    /** The item [menuResourceId] of [menu]; no cast device is ever found here, so it opens nothing. */
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int): MenuItem =
        menu.findItem(menuResourceId) ?: throw IllegalArgumentException("menu doesn't contain a menu item whose ID is $menuResourceId.")
}
