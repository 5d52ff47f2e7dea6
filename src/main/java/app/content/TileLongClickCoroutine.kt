/*
 * Shows the context menu for a long-pressed tile. run builds a popup menu with the context-menu
 * theme, anchored to the tile and inflated from the contextual menu resource. It then hands the
 * menu to TileMenus.show, which runs the context-menu job in the given scope. The details entry of
 * the menu calls back into tileViews.onTileClick with the same view and target, so it behaves like
 * a normal tap on the tile.
 */
package app.content

import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.PopupMenu
import tile.contextmenu.tileContextMenuInfoJob
import app.resources11.MenuIds
import app.resources11.StyleIds
import app.resources5.PopupMenuHandler
import app.tile.TileData
import app.tile.TileDataWithScope

class TileLongClickCoroutine(
    val view: View,
    val tileData: TileData,
    val scope: kotlinx.coroutines.CoroutineScope,
    val menuFlag: Boolean,
    val tileViews: TileViews,
    val target: TileDataWithScope,
) {
    suspend fun run() {
        val context = this.view.context
        // A view without a context gets no menu, and the call returns silently.
        if (context != null) {
            val wrapper = ContextThemeWrapper(context, StyleIds.ContextMenuTheme)
            val popupMenu = PopupMenu(wrapper, this.view)
            popupMenu.menuInflater.inflate(MenuIds.contextual_menu, popupMenu.menu)
            
            val handler = PopupMenuHandler(1, context, popupMenu)
            val context2 = this.view.context
            val itemView = this.view
            val callback = { this.tileViews.onTileClick(itemView, this.target) }
            
            // menuFlag is passed on as fromSeries, and withResume is always true from this caller.
            TileMenus.show(this.tileData, context2, this.scope, this.menuFlag, true, handler, callback)
        }
    }
}

/**
 * The tile's context menu: the locations and metadata of the tile's item are fetched, then the
 * handler fills and shows the popup. The menu's details entry runs [onDetails].
 */
private object TileMenus {
    suspend fun show(tileData: TileData, context: android.content.Context, scope: kotlinx.coroutines.CoroutineScope,
                     fromSeries: Boolean, withResume: Boolean, handler: PopupMenuHandler, onDetails: () -> Unit) =
        scope.tileContextMenuInfoJob(tileData.originalLocationContext, handler, context, scope,
            tileData.playbackUrl, fromSeries, withResume, onDetails)
}
