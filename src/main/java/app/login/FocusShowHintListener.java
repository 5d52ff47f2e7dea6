/*
 * Hides the sign-in fragment's soft keyboard whenever the watched view gains focus. Losing focus
 * does nothing.
 */
package app.login;

import android.view.View;

import app.dialogs.ViewExtensionsKt;

public final class FocusShowHintListener implements View.OnFocusChangeListener {
    public final SignInFragment owner;

    public FocusShowHintListener(SignInFragment signInFragment) {
        this.owner = signInFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // z is true when the view gains focus.
        if (z) {
            ViewExtensionsKt.hideFragmentKeyboard(this.owner);
        }
    }
}
