/*
 * Key listener that picks its behaviour by kind. Only kind 0, for the short code screen, does
 * anything, and every other kind returns false so the key gets its normal handling.
 */
package app.login;

import android.view.KeyEvent;
import android.view.View;


public final class KeyDispatchListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyDispatchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ShortCodeFragment shortCodeFragment = (ShortCodeFragment) target;
                // D-pad up jumps to the manual view only while the manual button is hidden. The
                // return value is whether focus moved, which decides whether the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && shortCodeFragment.getManualButton().getVisibility() == View.GONE) {
                    return shortCodeFragment.getManualView().requestFocus();
                }
                return false;
            default:
                return false;
        }
    }
}
