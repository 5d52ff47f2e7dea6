/*
 * Builds a popup menu anchored to the tile's context view, inflates the contextual menu into it
 * and passes it through showPopupMenu. Nothing happens when the view has no context.
 */
package app.content

import android.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import app.resources11.MenuIds
import app.resources11.StyleIds
import app.resources5.PopupMenuHandler

suspend fun BindMenuCoroutine(tileView: TVCardTileView) {
    val mBinding = tileView.tileContextView
    val context = mBinding.context
    if (context != null) {
        // The wrapper applies ContextMenuTheme to the popup alone and leaves the view's own theme
        // unchanged.
        val contextThemeWrapper = ContextThemeWrapper(context, StyleIds.ContextMenuTheme)
        val popup = PopupMenu(contextThemeWrapper, mBinding)
        popup.menuInflater.inflate(MenuIds.contextual_menu, popup.menu)
        tileView.showPopupMenu(PopupMenuHandler(1, context, popup))
    }
}

/** Builds the tile's context menu and hands it to [handler], which fills and shows the popup. */
suspend fun TVCardTileView.showPopupMenu(handler: PopupMenuHandler): Boolean =
    tileContextMenuInfo { handler(it) as Boolean }
