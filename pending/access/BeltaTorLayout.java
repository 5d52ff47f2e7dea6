package access;

/**
 * Carries every argument of textField so the call can be repeated with the same values. The field
 * order must match textField's parameter order exactly.
 */
public final class BeltaTorLayout implements kotlin.jvm.functions.Function3 {
    public final int $$changed;
    public final f1.i_2 modifier;
    public final int iconRes;
    public final k1.a0_2 item;
    public final boolean isTv;
    public final boolean isEnabled;
    public final g1.n_2 shape;
    public final f0.c1_2 colors;
    public final o2.k0_2 textStyle;
    public final long backgroundColor;
    public final float elevation;
    public final long contentColor;
    public final float borderWidth;
    public final float cornerRadius;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onFocus;
    public final kotlin.jvm.functions.Function0 onClose;
    public final int $$changed1;

    public BeltaTorLayout(f1.i_2 modifier, int iconRes, k1.a0_2 item, boolean isTv, boolean isEnabled, g1.n_2 shape, f0.c1_2 colors, o2.k0_2 textStyle, long backgroundColor, float elevation, long contentColor, float borderWidth, float cornerRadius, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onFocus, kotlin.jvm.functions.Function0 onClose, int changed, int changed1) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.item = item;
        this.isTv = isTv;
        this.isEnabled = isEnabled;
        this.shape = shape;
        this.colors = colors;
        this.textStyle = textStyle;
        this.backgroundColor = backgroundColor;
        this.elevation = elevation;
        this.contentColor = contentColor;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.onClose = onClose;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Two flag words are forwarded: the first with bit 0 forced on, the second unchanged. The
     * incoming changed value is read and ignored.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        ParentalControlComposables.textField(this.modifier, this.iconRes, this.item, this.isTv, this.isEnabled, this.shape, this.colors, this.textStyle, this.backgroundColor, this.elevation, this.contentColor, this.borderWidth, this.cornerRadius, this.onSelect, this.onFocus, this.onClose, (t0.i_2) composer, a3.i_2.D(this.$$changed | 1), a3.i_2.D(this.$$changed1));
        return kotlin.Unit.INSTANCE;
    }
}
