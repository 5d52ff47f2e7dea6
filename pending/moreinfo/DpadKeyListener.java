package moreinfo;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.i0_2;
import androidx.appcompat.widget.j0_2;

public final class DpadKeyListener implements View.OnKeyListener {
    public final MoreInfoFragment f$0;

    public DpadKeyListener(MoreInfoFragment moreInfoFragment) {
        this.f$0 = moreInfoFragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent event) {
        // Only key-down of left (21) and right (22) is consumed. Key-up and all other keys return
        // false.
        if (event.getAction() == 0) {
            // DPAD left / right
            if (event.getKeyCode() == 21) {
                // The page change is posted so it runs after the current key dispatch ends.
                this.f$0.getPager().post(new j0_2(6, this.f$0));
                return true;
            } else if (event.getKeyCode() == 22) {
                this.f$0.getPager().post(new i0_2(6, this.f$0));
                return true;
            }
        }
        return false;
    }
}
