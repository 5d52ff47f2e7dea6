/*
 * Stand-in for the vendor playback engine's DRM event thread (the VOPlayer SDK's shortened package
 * "event"), which no registry serves: one shared looper thread that reports when it is ready.
 */
package event;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.UUID;

public final class EventThread extends HandlerThread {
    /** The shared instance, made by the first DRM object that needs it. */
    public static EventThread instance;
    /** Identifies the DRM events this thread delivers. */
    public static final UUID uuid = UUID.nameUUIDFromBytes("drm-events".getBytes());

    private volatile Handler handler;

    public EventThread() {
        super("DrmEventThread");
    }

    @Override
    protected void onLooperPrepared() {
        handler = new Handler(getLooper());
    }

    public boolean isReady() {
        return handler != null;
    }
}
