/*
 * Runnable that scrolls a TabLayout to one index and selects that tab. The host's selection
 * listener is removed for the duration, so this programmatic selection does not reach it.
 */
package epg2;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectTask implements Runnable {
    public final TabLayout tabLayout;
    public final EpgFragment host;
    public final int tabIndex;

    public TabSelectTask(TabLayout tabLayout, EpgFragment host, int tabIndex) {
        this.tabLayout = tabLayout;
        this.host = host;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        TabLayout.OnTabSelectedListener tabSelectionListener = this.host.tabSelectionListener;
        TabLayout tabLayout = this.tabLayout;
        // Select the tab without notifying the listener
        tabLayout.removeOnTabSelectedListener(tabSelectionListener);
        tabLayout.setScrollPosition(this.tabIndex, 0.0f, true, true);
        // With an out-of-range index getTabAt returns null, so only the scroll happens.
        TabLayout.Tab tab = tabLayout.getTabAt(this.tabIndex);
        if (tab != null) {
            tab.select();
        }
        // The listener is reattached on every run, since run has no early exit.
        tabLayout.addOnTabSelectedListener(tabSelectionListener);
    }
}
