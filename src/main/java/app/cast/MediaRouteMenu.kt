package app.cast

import android.view.MenuItem

/** The media-route (cast) item of a player's menu. */
object MediaRouteMenu {
    /** Shows the item in the player's bar with its title, as the player's other actions are. */
    fun configure(item: MenuItem) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
    }
}
