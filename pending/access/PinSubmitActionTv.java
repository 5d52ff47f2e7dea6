package access;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Both PIN values are read when the action runs, so the submitted text is whatever was typed last.
 */
public final class PinSubmitActionTv implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function3 onSubmit;
    public final SoftwareKeyboardController keyboardController;
    public final t0.e1_2 pinState;
    public final t0.e1_2 confirmPinState;

    public PinSubmitActionTv(kotlin.jvm.functions.Function3 onSubmit, SoftwareKeyboardController keyboardController, t0.e1_2 pinState, t0.e1_2 confirmPinState) {
        this.onSubmit = onSubmit;
        this.keyboardController = keyboardController;
        this.pinState = pinState;
        this.confirmPinState = confirmPinState;
    }

    @Override
    public Object invoke() {
        this.onSubmit.invoke((String) this.pinState.getValue(), (String) this.confirmPinState.getValue());
        SoftwareKeyboardController controller = this.keyboardController;
        // The controller may be null. It is called only after onSubmit returns.
        if (controller != null) {
            controller.a();
        }
        return kotlin.Unit.INSTANCE;
    }
}
