/*
 * Deferred handler that carries one recordSession call until a writer is available. It stores the
 * session id, timestamp and rollout payload, and handle passes them to the writer that the
 * Provider yields.
 */
package app.crash.ndk;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import app.rollout.RolloutAssignment;

public final class NativeSessionCall implements Deferred.DeferredHandler {
    public final String sessionId;
    public final long timestamp;
    public final RolloutAssignment payload;

    public NativeSessionCall(String sessionId, long timestamp, RolloutAssignment payload) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    @Override
    public final void handle(Provider provider) {
        // The provider must yield a NativeSessionWriter, or this cast throws.
        NativeSessionWriter writer = (NativeSessionWriter) provider.get();
        writer.recordSession(this.sessionId, this.timestamp, this.payload);
    }
}
