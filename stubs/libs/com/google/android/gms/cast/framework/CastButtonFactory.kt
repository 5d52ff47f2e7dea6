/*
 * Stand-in for the Cast SDK's CastButtonFactory (play-services-cast-framework, not served here).
 * The real one attaches the media-route picker to the menu item; this stand-in's framework finds no
 * cast devices, so it hands back the item as it is.
 */
package com.google.android.gms.cast.framework

import android.content.Context
import android.view.Menu
import android.view.MenuItem

object CastButtonFactory {
    /** The menu item [menuResourceId] of [menu]; it throws when the menu has no such item, as the SDK does. */
    @JvmStatic
    fun setUpMediaRouteButton(context: Context, menu: Menu, menuResourceId: Int): MenuItem =
        menu.findItem(menuResourceId)
            ?: throw IllegalArgumentException("menu doesn't contain a menu item whose ID is $menuResourceId.")
}
