package access;

/**
 * Holds the arguments of ParentalPinContent and forwards them in the same order as its parameters,
 * so the field order must match that signature.
 */
public final class PinCodeDialogContent2 implements kotlin.jvm.functions.Function3 {
    public final f1.i_2 modifier;
    public final q0.h2_2 scrollState;
    public final boolean isTv;
    public final ParentalControlUiState pinState;
    public final kotlin.jvm.functions.Function0 onPinChanged;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function3 content;
    public final kotlin.jvm.functions.Function0 onSubmit;
    public final kotlin.jvm.functions.Function1 onValueChange;

    /**
     * The changed argument is accepted but not stored. invoke always forwards the fixed flag value
     * 49 instead.
     */
    public PinCodeDialogContent2(f1.i_2 modifier, q0.h2_2 scrollState, boolean isTv, ParentalControlUiState pinState, kotlin.jvm.functions.Function0 onPinChanged, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function3 content, kotlin.jvm.functions.Function0 onSubmit, kotlin.jvm.functions.Function1 onValueChange, int changed) {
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
        ParentalControlDialogFragmentKt.ParentalPinContent(this.modifier, this.scrollState, this.isTv, this.pinState, this.onPinChanged, this.onDismiss, this.content, this.onSubmit, this.onValueChange, (t0.i_2) composer, a3.i_2.D(49));
        return kotlin.Unit.INSTANCE;
    }
}
