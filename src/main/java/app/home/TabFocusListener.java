/*
 * Ties a tab's focus to TvTabLayout selection. Gaining focus records the tab's position as
 * focusedTabPosition, recolors the tab and selects the focused tab either at once or after
 * tabSelectDelay milliseconds through the layout's handler. Losing focus sets the position to -1,
 * recolors the tab and drops pending handler work.
 */
package app.home;

import android.os.Handler;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.raltetro.ui.common.TvTabLayout;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final TabLayout.Tab tab;
    public final TvTabLayout tabLayout;

    public TabFocusListener(TabLayout.Tab tab, TvTabLayout tabLayout) {
        this.tab = tab;
        this.tabLayout = tabLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean z) {
        int i;
        TabLayout.Tab focusedTab = this.tab;
        if (z) {
            int[] iArr = TvTabLayout.FOCUSED_STATE_SET;
            i = focusedTab.getPosition();
        } else {
            i = -1;
        }
        TvTabLayout tvTabLayout = this.tabLayout;
        tvTabLayout.focusedTabPosition = i;
        Handler handler = tvTabLayout.handler;
        tvTabLayout.updateTabColors(focusedTab, z);
        if (z) {
            long j = tvTabLayout.tabSelectDelay;
            if (j > 0) {
                // The posted task reads focusedTabPosition when it runs, so if focus moved on in
                // the meantime it selects the tab focused then; a position of -1 gives a null tab
                // and nothing is selected.
                handler.postDelayed(() -> { TabLayout.Tab t = tvTabLayout.getTabAt(tvTabLayout.focusedTabPosition); if (t != null && !t.isSelected()) t.select(); }, j);
                return;
            }
            TabLayout.Tab m = tvTabLayout.getTabAt(tvTabLayout.focusedTabPosition);
            if (m != null && !m.isSelected()) {
                m.select();
                return;
            }
            return;
        }
        // Passing null removes every pending callback and message on that handler, not only the
        // delayed selection.
        handler.removeCallbacksAndMessages(null);
    }
}
