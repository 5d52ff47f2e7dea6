/*
 * Runnable that does one of three jobs chosen by kind, casting target to the class that job needs.
 * ShortCodeTimerTask posts kind 0 to the UI thread once the short code has expired. Kind 1
 * deactivates a more-info handler, and any other kind runs a filter task.
 */
package app.login;

import app.resources11.StringIds2;

import moreinfo.MoreInfoViewHandler;

import app.filtering.FilterTask;
import android.view.View;

public final class RunnableDispatch implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatch(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ShortCodeFragment shortCodeFragment = (ShortCodeFragment) target;
                shortCodeFragment.getCodeText().setText(shortCodeFragment.getResources().getString(StringIds2.s_signin_short_code_expired_message));
                // Showing the manual button also stops ShortCodeTimerTask from fetching, since it
                // fetches only while that button is GONE.
                shortCodeFragment.getManualButton().setVisibility(View.VISIBLE);
                shortCodeFragment.getManualButton().setText(shortCodeFragment.getResources().getString(StringIds2.s_signin_short_code_get_new_one));
                shortCodeFragment.getManualButton().requestFocus();
                return;
            case 1:
                ((MoreInfoViewHandler) target).setActive(false);
                return;
            default:
                ((FilterTask) target).execute();
                return;
        }
    }
}
