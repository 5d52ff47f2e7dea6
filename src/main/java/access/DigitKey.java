package access;

/**
 * Redraws one masked PIN character using the values captured at construction.
 */
public final class DigitKey implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final char digit;
    public final boolean isEnabled;
    public final boolean isPressed;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final long color;
    public final float fontSize;
    public final long backgroundColor;
    public final float width;
    public final float height;

    /**
     * The changed argument is not stored. invoke forwards the fixed flag value 1, so every call
     * passes the same flags whatever the caller supplied.
     */
    public DigitKey(char digit, boolean isEnabled, boolean isPressed, androidx.compose.ui.text.TextStyle textStyle, long color, float fontSize, long backgroundColor, float width, float height, int changed) {
        this.digit = digit;
        this.isEnabled = isEnabled;
        this.isPressed = isPressed;
        this.textStyle = textStyle;
        this.color = color;
        this.fontSize = fontSize;
        this.backgroundColor = backgroundColor;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        ParentalControlComposables.maskedCharacter(this.digit, this.isEnabled, this.isPressed, this.textStyle, this.color, this.fontSize, this.backgroundColor, this.width, this.height, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
