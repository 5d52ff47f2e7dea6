package access;

/**
 * Redraws one masked PIN character using the values captured at construction.
 */
public final class DigitKey implements kotlin.jvm.functions.Function3 {
    public final char digit;
    public final boolean isEnabled;
    public final boolean isPressed;
    public final o2.k0_2 textStyle;
    public final long color;
    public final float fontSize;
    public final long backgroundColor;
    public final float width;
    public final float height;

    /**
     * The changed argument is not stored. invoke forwards the fixed flag value 1, so every call
     * passes the same flags whatever the caller supplied.
     */
    public DigitKey(char digit, boolean isEnabled, boolean isPressed, o2.k0_2 textStyle, long color, float fontSize, long backgroundColor, float width, float height, int changed) {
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
        ParentalControlComposables.maskedCharacter(this.digit, this.isEnabled, this.isPressed, this.textStyle, this.color, this.fontSize, this.backgroundColor, this.width, this.height, (t0.i_2) composer, a3.i_2.D(1));
        return kotlin.Unit.INSTANCE;
    }
}
