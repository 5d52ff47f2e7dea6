/*
 * A Runnable that carries out one of three UI actions, chosen by the integer a, on the object b:
 * it focuses a grid, rebuilds the home activity's tab bar from the home menu resource, or
 * refreshes the section tiles in a list and scrolls the list to the top. Each branch casts b to
 * the type it needs. A value of a with no matching branch does nothing. The tab rebuild reads the
 * selection and focus first, then clears and re-adds the tabs, so that it can restore both
 * afterwards.
 */
package androidx.lifecycle

import android.os.Build
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.view.menu.MenuBuilder
import androidx.leanback.widget.VerticalGridView
import com.google.firebase.messaging.FirebaseMessaging
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.section.SectionView2
import kotlin.jvm.internal.Ref
import com.alrelio.raltetro.R

/**
 * a selects the branch in run and b is its target; if b is not of the type that branch casts to,
 * run throws ClassCastException.
 */
class a_2(@JvmField val a: Int, @JvmField val b: Any) : Runnable {

    override fun run() {
        when (a) {
            3 -> (b as VerticalGridView).requestFocus()
            8 -> {
                b as HubsActivity
                val menuEntries = app.guide.HomeMenu.items
                val tabs = b.tabLayout
                // When the activity has no tab layout, nothing is inflated or rebuilt.
                if (tabs != null) {
                    // The MenuBuilder is never shown; it is only a source of item ids, titles,
                    // icons and descriptions for the tabs.
                    val menu = MenuBuilder(b)
                    b.menuInflater.inflate(R.menu.menu_home, menu)

                    // Selection and focus are captured before the tabs are removed so they can be reapplied
                    // to the tabs added in the loop below.
                    val selectedTabItemId = tabs.getTabAt(tabs.getSelectedTabPosition())?.id
                    val hasFocus = tabs.hasFocus()
                    tabs.removeAllTabs()
                    // Each menu item becomes one tab, in menu order, unless a continue below skips
                    // it.
                    for (i in 0 until menu.size()) {
                        val item = menu.getItem(i)
                        when (item.itemId) {
                            R.id.settings -> {
                                val d = menuEntries.get(app.guide.HomeMenu.ItemType.Settings)
                                // The inflated icon is replaced only when the entry is an
                                // IconMenuItem; otherwise the resource icon stays.
                                if (d is app.guide.IconMenuItem) {
                                    item.setIcon(d.icon())
                                }
                            }
                            R.id.tv_guide -> {
                                val d = menuEntries.get(app.guide.HomeMenu.ItemType.TvGuide)
                                if (d is app.guide.IconMenuItem) {
                                    item.setIcon(d.icon())
                                }
                                val c = menuEntries.get(app.guide.HomeMenu.ItemType.TvGuide)
                                // The TV guide tab is left out when its entry is missing or not
                                // visible; the settings branch has no such check, so settings
                                // always gets a tab.
                                if (c == null || !c.isVisible()) continue
                            }
                            R.id.notifications -> {
                                val d = menuEntries.get(app.guide.HomeMenu.ItemType.Notifications)
                                if (d is app.guide.IconMenuItem) {
                                    item.setIcon(d.icon())
                                }
                                val c = menuEntries.get(app.guide.HomeMenu.ItemType.Notifications)
                                if (c == null || !c.isVisible()) continue
                            }
                        }
                        // This is true only for the item whose id matches the tab that was
                        // selected before; if that item is now skipped, no tab is added as
                        // selected.
                        val selected = selectedTabItemId != null && item.itemId == selectedTabItemId
                        val tab = tabs.newTab()
                        tab.id = item.itemId
                        tab.icon = item.icon
                        tab.text = item.title
                        tab.tag = item
                        // MenuItem content descriptions exist only from API 26, so older devices
                        // use the title, and newer ones fall back to the title when the
                        // description is null.
                        tab.contentDescription = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            item.contentDescription ?: item.title
                        } else {
                            item.title
                        }
                        tabs.addTab(tab, selected)
                    }

                    // Focus is requested again only if the tabs held it before the rebuild and
                    // they lost it in it.
                    if (hasFocus && !tabs.hasFocus()) {
                        tabs.requestFocus()
                    }
                }
            }
            9 -> {
                b as app.avenue2.AvenueListTileView
                val adapter = b.adapter
                val recyclerView = b.recyclerView

                // An empty adapter leaves the list untouched and does not scroll it.
                if (adapter.getItemCount() != 0) {
                    for (position in 0 until adapter.getItemCount()) {
                        // The lookup returns null for a position that has no holder; such positions
                        // are skipped.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                        if (viewHolder != null) {
                            val itemView = viewHolder.itemView
                            if (itemView is SectionView2) {
                                // The l_2 is queued on each tile's own message queue, so it runs
                                // after this loop and the scroll below have finished.
                                itemView.post(l_2(5, itemView))
                            }
                        }
                    }
                    // Scrolling happens after the whole visible range has been walked, so the
                    // scroll does not change which holders the loop finds.
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }
}
