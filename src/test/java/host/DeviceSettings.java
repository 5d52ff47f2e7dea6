package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's settings that a user changes, and what the system then tells the apps: setting the clock (its
 * TIME_SET broadcast to the apps' receivers; the time stays the host machine's, which the app reads), time that
 * passes while the user waits, and turning
 * Wi-Fi off and on (the active network goes and comes back, on the loopback address where the stand-ins
 * listen, and the connectivity manager's registered callbacks hear of it on the system's connectivity thread).
 */
final class DeviceSettings {
    /** While Wi-Fi is off: the network it gave, its description and capabilities. */
    private static Network wifi;
    private static NetworkInfo wifiInfo;
    private static NetworkCapabilities wifiCapabilities;

    private DeviceSettings() {
    }

    /** The user sets the clock: the system tells the apps. */
    static void clock() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
    }

    /**
     * Time passes on the device while the user waits, as fast as its work allows: the main thread's clock runs
     * on by it (its delayed tasks come due) and so does the coroutines' clock (their delays end: a task the
     * app put off for that long runs). The wall clock is the host machine's, which the app and the stand-ins read.
     */
    static void later(java.time.Duration time) {
        if (clock == null) kotlinx.coroutines.AbstractTimeSourceKt.mockTimeSource(clock = new CoroutineClock());
        clock.offset += time.toNanos();
        for (Thread thread : Thread.getAllStackTraces().keySet()) // the coroutines' delay thread and their idle workers wake to the new time
            if (thread.getName().startsWith("kotlinx.coroutines.DefaultExecutor") || clock.parked.contains(thread)) LockSupport.unpark(thread);
        // the clock goes on to each task's time in turn, the tasks due running there (a hundred at most, Gestures.idle), so a task
        // that posts itself anew (a tile's image until its view is laid out) holds no wait
        for (long end = android.os.SystemClock.uptimeMillis() + time.toMillis(); android.os.SystemClock.uptimeMillis() < end; ) {
            Gestures.idle(0); // which may itself move the clock on (to the next frame's time)
            long now = android.os.SystemClock.uptimeMillis();
            android.os.Message next = ReflectionHelpers.getField(android.os.Looper.getMainLooper().getQueue(), "mMessages"); // the queue, by time
            while (next != null && next.getWhen() <= now) next = ReflectionHelpers.getField(next, "next");
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(Math.max(0, (next == null ? end : Math.min(next.getWhen(), end)) - now)));
        }
        Gestures.idle(0);
    }

    private static CoroutineClock clock;

    /** The coroutines' clock: the machine's, run on by the time that passed. */
    private static final class CoroutineClock extends kotlinx.coroutines.AbstractTimeSource {
        volatile long offset;
        final java.util.Set<Thread> parked = java.util.concurrent.ConcurrentHashMap.newKeySet();

        @Override public long currentTimeMillis() { return System.currentTimeMillis() + offset / 1_000_000; }
        @Override public long nanoTime() { return System.nanoTime() + offset; }
        @Override public Runnable wrapTask(Runnable task) { return task; }
        @Override public void trackTask() {}
        @Override public void unTrackTask() {}
        @Override public void registerTimeLoopThread() {}
        @Override public void unregisterTimeLoopThread() {}
        @Override public void unpark(Thread thread) { LockSupport.unpark(thread); }

        @Override
        public void parkNanos(Object blocker, long nanos) {
            parked.add(Thread.currentThread());
            try {
                LockSupport.parkNanos(blocker, nanos);
            } finally {
                parked.remove(Thread.currentThread());
            }
        }
    }

    /** Wi-Fi turned off ("off") or on ("on"). */
    static void wifi(String state) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        var shadow = shadowOf(connectivity);
        if (!state.equals("on") && !state.equals("off")) throw new IllegalArgumentException("wifi on|off, not " + state);
        if (state.equals("on") == (wifi == null)) return; // already so
        Network network;
        if (state.equals("off")) {
            network = wifi = connectivity.getActiveNetwork();
            wifiInfo = connectivity.getActiveNetworkInfo();
            wifiCapabilities = connectivity.getNetworkCapabilities(network);
            shadow.setActiveNetworkInfo(null);
        } else {
            network = wifi;
            shadow.setActiveNetworkInfo(wifiInfo);
            shadow.setNetworkCapabilities(network, wifiCapabilities);
            LinkProperties link = new LinkProperties();
            link.addLinkAddress(new LinkAddress("127.0.0.1/8"));
            shadow.setLinkProperties(network, link);
            wifi = null;
        }
        Thread system = new Thread(() -> {
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
                if (state.equals("off")) {
                    callback.onLost(network);
                } else {
                    callback.onAvailable(network);
                    callback.onCapabilitiesChanged(network, wifiCapabilities);
                }
            }
        }, "ConnectivityThread");
        system.start();
        system.join();
    }
}
