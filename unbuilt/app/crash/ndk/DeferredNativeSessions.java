/*
 * Native crash session writer that forwards work to a writer delivered later through a Deferred
 * provider. Each write is queued as a NativeSessionCall handler on the provider, so it reaches the
 * real writer when the provider hands one over. Reads go through the delegate reference and fall
 * back to a no-op answer (null files or false) while it holds null. The constructor also registers
 * an e0_2 handler with the provider.
 */
package app.crash.ndk;

import android.util.Log;

import androidx.media3.common.e0_2;

import app.deferred.DeferredRegistrar;
import com.google.firebase.inject.Deferred;
import app.rollout.RolloutAssignment;
import app.rollout.SessionFiles;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeSessions implements NativeSessionWriter {
    /**
     * Shared answer for getNativeFiles while no delegate is set; callers must null-check each file
     * it returns.
     */
    public static final NullNativeFiles NO_OP = new NullNativeFiles();

    /**
     * Starts null, and every read method checks it first and reports no data while it is null.
     */
    public final AtomicReference<NativeSessionWriter> delegate = new AtomicReference<>(null);

    public final Deferred<NativeSessionWriter> provider;

    public DeferredNativeSessions(Deferred<NativeSessionWriter> provider) {
        this.provider = provider;
        e0_2 listener = new e0_2(3, this);
        // The provider must also be a DeferredRegistrar, or this cast throws ClassCastException
        // during construction.
        DeferredRegistrar registrar = (DeferredRegistrar) provider;
        registrar.whenAvailable(listener);
    }

    @Override
    public final void recordSession(final String sessionId, final long timestamp, final RolloutAssignment assignements) {
        Log.isLoggable("FirebaseCrashlytics", 2);

        // The arguments are captured in a NativeSessionCall whose handle calls recordSession on
        // the provider's writer. Recording therefore does not depend on the delegate being set.
        NativeSessionCall call = new NativeSessionCall(sessionId, timestamp, assignements);

        ((DeferredRegistrar) this.provider).whenAvailable(call);
    }

    @Override
    public final NativeFiles getNativeFiles(String sessionId) {
        // Reads the reference once, so the null check and the call use the same writer even if the
        // reference changes in between.
        NativeSessionWriter writer = (NativeSessionWriter) this.delegate.get();
        if (writer == null) {
            return NO_OP;
        }
        return writer.getNativeFiles(sessionId);
    }

    @Override
    public final boolean isAvailable() {
        NativeSessionWriter writer = (NativeSessionWriter) this.delegate.get();
        // False while no delegate exists, otherwise whatever the delegate reports.
        return writer != null && writer.isAvailable();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeSessionWriter writer = (NativeSessionWriter) this.delegate.get();
        return writer != null && writer.hasSession(sessionId);
    }

    /**
     * Empty NativeFiles in which every getter returns null, standing for a session with no native
     * data.
     */
    public static final class NullNativeFiles implements NativeFiles {
        @Override
        public final File getMetadataFile() {
            return null;
        }

        @Override
        public final SessionFiles.Entry getSessionFiles() {
            return null;
        }

        @Override
        public final File getAppMetadataFile() {
            return null;
        }

        @Override
        public final File getDeviceFile() {
            return null;
        }

        @Override
        public final File getUserFile() {
            return null;
        }

        @Override
        public final File getSignalFile() {
            return null;
        }

        @Override
        public final File getBinaryImagesFile() {
            return null;
        }
    }
}
