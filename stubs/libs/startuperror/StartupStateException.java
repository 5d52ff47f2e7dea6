/*
 * Stand-in for the vendor playback engine's start-up state failure (start-up asked in a state
 * that cannot run it; VOPlayer SDK, not served), under the shortened package the app imports.
 */
package startuperror;

public class StartupStateException extends Exception {
    public StartupStateException(String message) { super(message); }
}
