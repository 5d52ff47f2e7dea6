/*
 * Stand-in for the vendor playback engine's licence key storage kinds ("VOPlayer" SDK, not served;
 * shortened package and names as the app calls them): unknown, kept for the session, stored.
 */
package er;

public final class b_2 {
    public enum b_3 { UNKNOWN, TEMPORARY, PERSISTENT }
}
