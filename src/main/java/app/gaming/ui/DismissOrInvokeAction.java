/*
 * Zero-argument callback for a gamepad choice dialog that either dismisses the dialog or hands the
 * captured button to a supplied action.
 */
package app.gaming.ui;

import android.widget.Button;

public final class DismissOrInvokeAction
        implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 action;
    public final ChooseGamePadDialog dialog;
    public final Button button;

    public DismissOrInvokeAction(kotlin.jvm.functions.Function1 action,
                                 ChooseGamePadDialog chooseGamePadDialog, Button button) {
        this.action = action;
        this.dialog = chooseGamePadDialog;
        this.button = button;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function1 consumer2 = this.action;
        // With no action supplied, the click only closes the dialog; with one, the dialog is left
        // open and the action receives the button.
        if (consumer2 == null) {
            this.dialog.dismiss();
        } else {
            consumer2.invoke(this.button);
        }
        return kotlin.Unit.INSTANCE;
    }
}
