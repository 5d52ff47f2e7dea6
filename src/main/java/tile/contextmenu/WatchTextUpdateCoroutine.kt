/*
 * Applies each non-null label from the controller's state to the menu's watch entry, setting its
 * title, visibility and icon tint. Labels that arrive while the entry is absent are skipped.
 */
package tile.contextmenu

import android.content.res.ColorStateList
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import app.resources11.ResourceIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

class WatchTextUpdateCoroutine(
    private val helper: TileController,
    private val builder: MenuBuilder,
    private val tintList: ColorStateList?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        helper.state.filterNotNull().collect { text ->
            val menuItem = builder.findItem(ResourceIds.watch) as MenuItemImpl?
                ?: return@collect

            menuItem.title = text
            // An empty label hides the entry until a non-empty one arrives.
            menuItem.isVisible = text.isNotEmpty()
            menuItem.iconTintList = tintList
        }
    }
}
