package access;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Both PIN values are read when the action runs, so the submitted text is whatever was typed last.
 */
public final class PinSubmitActionTv implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function2 onSubmit;
    public final SoftwareKeyboardController keyboardController;
    public final androidx.compose.runtime.MutableState pinState;
    public final androidx.compose.runtime.MutableState confirmPinState;

    public PinSubmitActionTv(kotlin.jvm.functions.Function2 onSubmit, SoftwareKeyboardController keyboardController, androidx.compose.runtime.MutableState pinState, androidx.compose.runtime.MutableState confirmPinState) {
        this.onSubmit = onSubmit;
        this.keyboardController = keyboardController;
        this.pinState = pinState;
        this.confirmPinState = confirmPinState;
    }

    @Override
    public Object invoke() {
        this.onSubmit.invoke(this.pinState.getValue(), this.confirmPinState.getValue());
        SoftwareKeyboardController controller = this.keyboardController;
        // The controller may be null. It is called only after onSubmit returns.
        if (controller != null) {
            controller.hide();
        }
        return kotlin.Unit.INSTANCE;
    }
}
