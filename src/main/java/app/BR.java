package app;

/**
 * Ids of the bindable properties and layout variables, as the data-binding classes and
 * TileData's change notifications use them (0 stands for every property of an object).
 */
public class BR {
    public static final int _all = 0;
    public static final int accessibilitySubtitle = 1;
    public static final int contentKind = 5;
    public static final int data = 6;
    public static final int eventDurationMs = 9;
    public static final int eventProgressMs = 10;
    public static final int handler = 12;
    public static final int hint = 14;
    public static final int home = 15;
    public static final int imageUrl = 16;
    public static final int item = 18;
    public static final int loading = 20;
    public static final int playBookmarkPercent = 25;
    public static final int subtitle = 37;
    public static final int tile = 38;
    public static final int title = 40;
}
