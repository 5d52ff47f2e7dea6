/*
 * Holds XML resource ids as public static int fields. They are not final, so they cannot be switch
 * case labels, and they are not contiguous, so no id can be computed from another.
 */
package app.resources11;

/** XML resource IDs */
public final class XmlIds {
    public static int fileprovider_paths = 2132344832;
    public static int image_share_filepaths = 2132344833;
    public static int network_security_config = 2132344835;
    public static int preferences = 2132344836;
    public static int searchable = 2132344837;
    public static int settings = 2132344838;
    public static int settings_debug = 2132344839;
    public static int settings_debug_entry = 2132344840;
    public static int settings_parental_control = 2132344841;
    public static int settings_user = 2132344842;
}
