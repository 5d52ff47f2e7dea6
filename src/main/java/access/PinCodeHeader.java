package access;

public final class PinCodeHeader implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean isTv;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int $$changed;

    public PinCodeHeader(String title, androidx.compose.ui.Modifier modifier, boolean isTv, kotlin.jvm.functions.Function0 onClick, int changed) {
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
        ParentalControlComposables.titleButton(this.title, this.modifier, this.isTv, this.onClick, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
