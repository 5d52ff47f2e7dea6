package access;

public final class PinCodeHeader implements kotlin.jvm.functions.Function3 {
    public final String title;
    public final f1.i_2 modifier;
    public final boolean isTv;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int $$changed;

    public PinCodeHeader(String title, f1.i_2 modifier, boolean isTv, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.isTv = isTv;
        this.onClick = onClick;
        this.$$changed = changed;
    }

    /**
     * The incoming changed value is ignored. The flags captured at construction are forwarded with
     * bit 0 forced on.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        ParentalControlComposables.titleButton(this.title, this.modifier, this.isTv, this.onClick, (t0.i_2) composer, a3.i_2.D(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
