/*
 * Closes the given PopupMenu each time the lifecycle it observes reaches onPause.
 */
package tile.contextmenu

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PopupMenuLifecycleObserver(val popupMenu: PopupMenu) :
    DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        popupMenu.dismiss()
    }
}
