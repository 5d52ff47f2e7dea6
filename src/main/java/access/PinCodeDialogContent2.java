package access;

/**
 * Holds the arguments of ParentalPinContent and forwards them in the same order as its parameters,
 * so the field order must match that signature.
 */
public final class PinCodeDialogContent2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.material3.SnackbarHostState scrollState;
    public final boolean isTv;
    public final ParentalControlUiState pinState;
    public final kotlin.jvm.functions.Function0 onPinChanged;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final kotlin.jvm.functions.Function1 onValueChange;

    /**
     * The changed argument is accepted but not stored. invoke always forwards the fixed flag value
     * 49 instead.
     */
    public PinCodeDialogContent2(androidx.compose.ui.Modifier modifier, androidx.compose.material3.SnackbarHostState scrollState, boolean isTv, ParentalControlUiState pinState, kotlin.jvm.functions.Function0 onPinChanged, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function1 onValueChange, int changed) {
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.isTv = isTv;
        this.pinState = pinState;
        this.onPinChanged = onPinChanged;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onSubmit = onSubmit;
        this.onValueChange = onValueChange;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        ParentalPinScreenKtKt.ParentalPinContent(this.modifier, this.scrollState, this.isTv, this.pinState, this.onPinChanged, this.onDismiss, this.content, this.onSubmit, this.onValueChange, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
        return kotlin.Unit.INSTANCE;
    }
}
