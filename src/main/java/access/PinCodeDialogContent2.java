package access;

/**
 * Holds the arguments of ParentalPinContent and forwards them in the same order as its parameters,
 * so the field order must match that signature.
 */
public final class PinCodeDialogContent2 implements ws.p_2 {
    public final f1.i_2 modifier;
    public final q0.h2_2 scrollState;
    public final boolean isTv;
    public final ParentalControlUiState pinState;
    public final ws.a_2 onPinChanged;
    public final ws.a_2 onDismiss;
    public final ws.p_2 content;
    public final ws.a_2 onSubmit;
    public final ws.l_2 onValueChange;

    /**
     * The changed argument is accepted but not stored. invoke always forwards the fixed flag value
     * 49 instead.
     */
    public PinCodeDialogContent2(f1.i_2 modifier, q0.h2_2 scrollState, boolean isTv, ParentalControlUiState pinState, ws.a_2 onPinChanged, ws.a_2 onDismiss, ws.p_2 content, ws.a_2 onSubmit, ws.l_2 onValueChange, int changed) {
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
        return hs.h0_2.a;
    }
}
