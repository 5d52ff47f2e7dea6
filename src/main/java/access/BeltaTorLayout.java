package access;

/**
 * Carries every argument of textField so the call can be repeated with the same values. The field
 * order must match textField's parameter order exactly; shape, the autofill content type,
 * is kept but not passed on, as this Compose version has no public content type.
 */
public final class BeltaTorLayout implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $$changed;
    public final androidx.compose.ui.Modifier modifier;
    public final int iconRes;
    public final androidx.compose.ui.focus.FocusRequester item;
    public final boolean isTv;
    public final boolean isEnabled;
    public final Object shape;
    public final androidx.compose.foundation.text.KeyboardOptions colors;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final long backgroundColor;
    public final float elevation;
    public final long contentColor;
    public final float borderWidth;
    public final float cornerRadius;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onFocus;
    public final kotlin.jvm.functions.Function0 onClose;
    public final int $$changed1;

    public BeltaTorLayout(androidx.compose.ui.Modifier modifier, int iconRes, androidx.compose.ui.focus.FocusRequester item, boolean isTv, boolean isEnabled, Object shape, androidx.compose.foundation.text.KeyboardOptions colors, androidx.compose.ui.text.TextStyle textStyle, long backgroundColor, float elevation, long contentColor, float borderWidth, float cornerRadius, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onFocus, kotlin.jvm.functions.Function0 onClose, int changed, int changed1) {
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
        ParentalControlComposables.textField(this.modifier, this.iconRes, this.item, this.isTv, this.isEnabled, this.colors, this.textStyle, this.backgroundColor, this.elevation, this.contentColor, this.borderWidth, this.cornerRadius, this.onSelect, this.onFocus, this.onClose, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return kotlin.Unit.INSTANCE;
    }
}
