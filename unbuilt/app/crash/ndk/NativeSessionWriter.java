/*
 * Contract for storing native crash sessions: record a session with its timestamp and rollout
 * data, then query its files, availability and presence.
 */
package app.crash.ndk;

import app.rollout.RolloutAssignment;

public interface NativeSessionWriter {
    void recordSession(String sessionId, long timestamp, RolloutAssignment rolloutAssignments);
    NativeFiles getNativeFiles(String sessionId);
    boolean isAvailable();
    boolean hasSession(String sessionId);
}
