package services

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.resources11.MenuIds
import app.resources11.StyleIds
import app.resources5.PopupMenuHandler
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tile.contextmenu.tileContextMenuInfoJob

/**
 * The programme menu of the player: the tiles' context menu (watch, play, rent, wish list, ...) for
 * the item that plays, anchored on the activity's content.
 */
class ProgramMenu private constructor() {

    /** Fetches what the menu needs for [item], then shows it over [activity]; [onDismiss] runs when it closes. */
    fun show(activity: FragmentActivity, item: FeedItemLocationContext, onDismiss: () -> Unit): Job =
        activity.lifecycleScope.launch {
            val anchor = activity.findViewById<android.view.View>(android.R.id.content)
            val popupMenu = PopupMenu(ContextThemeWrapper(activity, StyleIds.ContextMenuTheme), anchor)
            popupMenu.menuInflater.inflate(MenuIds.contextual_menu, popupMenu.menu)
            tileContextMenuInfoJob(item, PopupMenuHandler(1, activity, popupMenu), activity, this, null, false, true, onDismiss)
        }

    companion object {
        private val instance = ProgramMenu()

        /** The one menu of the app; it keeps no context. */
        @JvmStatic
        fun getInstance(context: Context): ProgramMenu = instance
    }
}
