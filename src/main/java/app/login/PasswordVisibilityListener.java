/*
 * Ties a checkable button to the sign-in password field: checked shows the characters in plain
 * form, and unchecked masks them again. The transformation is replaced on every change, so the
 * field follows the button's state whatever it showed before.
 */
package app.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final SignInFragment owner;

    public PasswordVisibilityListener(SignInFragment signInFragment) {
        this.owner = signInFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SignInFragment signInFragment = this.owner;
        if (z) {
            signInFragment.getPasswordField().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            signInFragment.getPasswordField().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
