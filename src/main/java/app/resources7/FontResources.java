package app.resources7;

/**
 * Font resource ids, which must match the generated resource table.
 */
public final class FontResources {
    public static int open_sans_bold = 2131296256;
    public static int open_sans_regular = 2131296257;
}
