/*
 * Stand-in for the vendor playback engine's DRM session settings (the VOPlayer SDK's shortened package
 * "engine"), which no registry serves: whether a licence is kept, and the options a session opens with.
 */
package engine;

import java.util.HashMap;

public final class SessionSettings {
    private SessionSettings() { }

    /** Whether a session's licence is kept on the device or dropped when it closes. */
    public enum Persistence { TEMPORARY, PERSISTENT }

    /** Optional parameters passed with a session's key requests. */
    public static final class Config {
        public final HashMap<String, String> parameters = new HashMap<>();
    }
}
