package app.login;

import android.view.KeyEvent;
import android.view.View;

import io.didomi.sdk.T7;
import io.didomi.sdk.V7;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

/** The branches of KeyDispatchListener that run the consent SDK's own TV key handling (its internal classes by shrunk names). */
final class KeyDispatchListenerMergedParts {
    static boolean onKey(int kind, Object target, View view, int keyCode, KeyEvent keyEvent) {
        switch (kind) {
            case 1:
                return V7.m((T7.a_2) target, view, keyCode, keyEvent);
            default:
                return TVPreferencesDialogActivity.n1((TVPreferencesDialogActivity) target, view, keyCode, keyEvent);
        }
    }
}
