/*
 * On a D-pad up press, moves focus to the short code fragment's manual view while its manual
 * button is hidden, consuming the key only if focus moved. Other keys pass through.
 */
package app.login;

import android.view.KeyEvent;
import android.view.View;

public final class UpKeyFocusListener implements View.OnKeyListener {
    public final ShortCodeFragment owner;

    public UpKeyFocusListener(ShortCodeFragment shortCodeFragment) {
        this.owner = shortCodeFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && this.owner.getManualButton().getVisibility() == View.GONE) {
            return this.owner.getManualView().requestFocus();
        }
        return false;
    }
}
