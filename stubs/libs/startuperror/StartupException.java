/*
 * Stand-in for the vendor playback engine's start-up failure (VOPlayer SDK, not served), under the
 * shortened package the app imports.
 */
package startuperror;

public class StartupException extends Exception {
    public StartupException(String message) { super(message); }
}
