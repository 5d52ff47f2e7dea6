package access;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Both PIN values are read when the action runs, not when it is built, so the latest typed text is
 * submitted.
 */
public final class PinSubmitAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function2 onSubmit;
    public final SoftwareKeyboardController keyboardController;
    public final androidx.compose.runtime.MutableState pinState;
    public final androidx.compose.runtime.MutableState confirmPinState;

    public PinSubmitAction(kotlin.jvm.functions.Function2 onSubmit, SoftwareKeyboardController keyboardController, androidx.compose.runtime.MutableState pinState, androidx.compose.runtime.MutableState confirmPinState) {
        this.onSubmit = onSubmit;
        this.keyboardController = keyboardController;
        this.pinState = pinState;
        this.confirmPinState = confirmPinState;
    }

    @Override
    public Object invoke() {
        this.onSubmit.invoke(this.pinState.getValue(), this.confirmPinState.getValue());
        SoftwareKeyboardController controller = this.keyboardController;
        // The controller can be null. a() runs only after onSubmit has returned.
        if (controller != null) {
            controller.hide();
        }
        return kotlin.Unit.INSTANCE;
    }
}
