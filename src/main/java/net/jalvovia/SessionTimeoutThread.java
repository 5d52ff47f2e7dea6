/*
 * Waits in one-second steps until started becomes true, then counts down duration minus elapsed
 * seconds in five-second sleeps, and calls d(8, null) on the session unless cancel came first.
 * Interrupts are swallowed, so only cancel stops the wait.
 */
package net.jalvovia;

import com.telvanex.drm.impl.oa_2;

public final class SessionTimeoutThread extends Thread {
    public static int instanceCount;
    public boolean cancelled;
    public long duration;
    public long elapsed;
    public oa_2 session;
    public boolean started;

    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public final synchronized void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        // cancelled is checked again before each one-second sleep, so a cancel during this phase
        // is seen within about a second.
        while (!this.started) {
            long elapsedMs = 0;
            while (elapsedMs < 1000) {
                synchronized (this) {
                    if (this.cancelled) {
                        return;
                    }
                }
                long startTime = System.currentTimeMillis();
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
                elapsedMs += System.currentTimeMillis() - startTime;
            }
        }
        if (!isCancelled()) {
            long waitedSeconds = 0;
            // Example: duration 30 and elapsed 12 leave 18 seconds. Each sleep adds 5, reaching 20
            // after four sleeps, so the call comes after about 20 seconds, and a cancel may take
            // up to 5 seconds to be noticed.
            while (this.duration - this.elapsed - waitedSeconds > 0) {
                if (isCancelled()) {
                    return;
                }
                long retryStart = System.currentTimeMillis();
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException e2) {
                }
                long retryEnd = System.currentTimeMillis();
                long retryWait = retryEnd - retryStart;
                waitedSeconds += retryWait / 1000;
            }
            oa_2 session = this.session;
            if (session != null) {
                session.d(8, null);
            }
            this.started = false;
        }
    }
}
