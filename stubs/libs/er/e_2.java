/*
 * Stand-in for the vendor playback engine's licence use types ("VOPlayer" SDK, not served;
 * shortened package and names as the app calls them): a licence for the session or a stored one.
 */
package er;

public final class e_2 {
    public enum a_2 { TEMPORARY, PERSISTENT }
}
