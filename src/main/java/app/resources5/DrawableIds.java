package app.resources5;

/**
 * Launcher and banner icon resource ids.
 */
public final class DrawableIds {
  /**
   * Launcher ids are not contiguous: ic_launcher_round jumps from 2131820546 to 2131820549.
   */
  public static int ic_banner = 2131820544;
  public static int ic_channel = 2131820545;
  public static int ic_launcher = 2131820546;
  public static int ic_launcher_round = 2131820549;
}
