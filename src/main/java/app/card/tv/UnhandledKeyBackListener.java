/*
 * For a MoreInfoRowsFragment, closes the screen on the first Info key press by popping its parent
 * fragment manager's back stack. Every other unhandled key event is passed on.
 */
package app.card.tv;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class UnhandledKeyBackListener implements View.OnUnhandledKeyEventListener {
    public final MoreInfoRowsFragment f$0;

    public UnhandledKeyBackListener(MoreInfoRowsFragment moreInfoRowsFragment) {
        this.f$0 = moreInfoRowsFragment;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        Fragment fragment = this.f$0;
        // Info key (165), first key-down only
        if (event.getKeyCode() == KeyEvent.KEYCODE_INFO && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            fragment.getParentFragmentManager().popBackStack();
            // True marks the event as consumed. Its repeats and key-up fail the check above, so
            // they return false.
            return true;
        }
        // False lets the system keep dispatching the event.
        return false;
    }
}
