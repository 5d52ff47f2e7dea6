package access;

public final class BeltaTorItem implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $$changed;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final String label;
    public final long color;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int $$default;

    public BeltaTorItem(androidx.compose.ui.Modifier modifier, boolean enabled, String label, long color, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.color = color;
        this.onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * The incoming changed value is read but ignored. The flags captured at construction are
     * forwarded with bit 0 forced on, and the default mask is passed unchanged.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        ParentalControlComposables.verificationButton(this.modifier, this.enabled, this.label, this.color, this.onClick, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
