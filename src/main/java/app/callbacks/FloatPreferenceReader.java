package app.callbacks;

/**
 * Integer scaling helper: AdBannerLayout sizes its banner strip as 11/140 of the video width.
 */
public final class FloatPreferenceReader {
    private FloatPreferenceReader() { }

    /** value * numerator / denominator, times the given factor, computed in int as the layout code does. */
    public static int scaleFor(int value, int numerator, int denominator, int factor) {
        return value * numerator / denominator * factor;
    }
}
