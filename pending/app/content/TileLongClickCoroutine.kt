package app.content

import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.menu.TileMenus
import app.resources11.MenuIds
import app.resources11.StyleIds
import app.resources5.PopupMenuHandler
import app.tile.TileData
import app.tile.TileDataWithScope

class TileLongClickCoroutine(
    val view: View,
    val tileData: TileData,
    val scope: xv.d_2,
    val menuFlag: Boolean,
    val tileViews: TileViews,
    val target: TileDataWithScope,
) {
    fun run() {
        val context = this.view.context
        // Nothing is shown when the view has no context.
        if (context != null) {
            // The popup is inflated in a themed wrapper so it takes the context menu style rather
            // than the tile's theme.
            val wrapper = ContextThemeWrapper(context, StyleIds.ContextMenuTheme)
            val popupMenu = PopupMenu(wrapper, this.view)
            popupMenu.menuInflater.inflate(MenuIds.contextual_menu, popupMenu.menu)
            
            // The popup is not shown here; it is handed to TileMenus through this handler.
            val handler = PopupMenuHandler(1, context, popupMenu)
            val context2 = this.view.context
            val itemView = this.view
            val callback = androidx.lifecycle.compose.a_2(this.tileViews, itemView, this.target, 1)
            
            TileMenus.show(this.tileData, context2, this.scope, this.menuFlag, true, handler, callback)
        }
    }
}
