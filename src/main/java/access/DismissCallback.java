package access;

public final class DismissCallback implements androidx.compose.foundation.text.input.KeyboardActionHandler {
    public final kotlin.jvm.functions.Function0 onDismiss;

    public DismissCallback(kotlin.jvm.functions.Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    /**
     * The default action is not performed. Every call invokes onDismiss again.
     */
    @Override
    public final void onKeyboardAction(kotlin.jvm.functions.Function0<kotlin.Unit> performDefaultAction) {
        this.onDismiss.invoke();
    }
}
