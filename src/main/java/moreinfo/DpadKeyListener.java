/*
 * For a MoreInfoFragment, turns DPAD left and right key-downs into a smooth move of its ViewPager2
 * by one page. The key press is consumed. Other keys, and key-up events, are left to the view.
 */
package moreinfo;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DpadKeyListener implements View.OnKeyListener {
    public final MoreInfoFragment f$0;

    public DpadKeyListener(MoreInfoFragment moreInfoFragment) {
        this.f$0 = moreInfoFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // DPAD left / right
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The change is posted, so it runs after this dispatch, and the current item is
                // read when it runs. ViewPager2 clamps the index: on page 0, a left press stays on
                // 0 but is still consumed.
                this.f$0.getPager().post(() -> { ViewPager2 pager = this.f$0.getPager(); pager.setCurrentItem(pager.getCurrentItem() - 1, true); });
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.f$0.getPager().post(() -> { ViewPager2 pager = this.f$0.getPager(); pager.setCurrentItem(pager.getCurrentItem() + 1, true); });
                return true;
            }
        }
        return false;
    }
}
