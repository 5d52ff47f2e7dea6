/*
 * Forwards tab selections in the hubs activity to its menu handling: a tab whose tag is a MenuItem
 * selects that item, and any other tag is only logged. Unselect and reselect do nothing.
 */
package app.content2

import android.view.MenuItem
import app.events.Logger2
import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.ui.home.HubsActivity

public class HubsTabListener(
    private val activity: HubsActivity,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val item = (tab.tag as? MenuItem)
        if (item != null) {
            activity.selectMenuItem(item)
        } else {
            Logger2
                .instance
                .log("Unknown item for " + tab)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
