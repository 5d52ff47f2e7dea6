/*
 * Computes successive retry delays. The first is the timeout capped at 120000 ms; each later one
 * is 1.5 times the last, capped at 120000, then scaled by a random factor from 0.8 up to 1.2.
 * Calls stop once 300000 ms in total have been handed out.
 */
package app.retry;

import java.util.Random;

public final class RetryBackoff {

    public final long timeoutMs;
    public final long initialDelayMs = 120000;
    public final long maxDelayMs = 300000;
    public final double multiplier, jitter = 0.20000000298023224;

    public final Random random = new Random(System.currentTimeMillis());

    public long lastDelayMs = -1, totalDelayMs = 0;

    public RetryBackoff(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        multiplier = 1.5;
    }

    // Returns -1 once the total delay budget is used up.
    public final long nextDelay() {
        // The budget is checked before adding, so the total can pass 300000: with a timeout of
        // 60000 the delays run 60000, 90000 (at mid jitter), 120000 and 120000, then -1.
        if (totalDelayMs >= maxDelayMs) {
            return -1;
        }
        long delayMs = initialDelayMs;
        // Once a delay reaches 120000, every later call returns a flat 120000 with no jitter.
        if (lastDelayMs < initialDelayMs) {
            if (lastDelayMs < 0) {
                lastDelayMs = Math.min(timeoutMs, initialDelayMs);
            } else {
                // Grow the previous delay, cap it, then apply random jitter.
                long maxDelayMs = (long) (lastDelayMs * multiplier);
                maxDelayMs = Math.min(maxDelayMs, initialDelayMs);
                lastDelayMs = (long) (maxDelayMs * ((random.nextDouble() * (1.0 + jitter - (1.0 - jitter))) + (1.0 - jitter)));
            }
            delayMs = lastDelayMs;
        }
        totalDelayMs += delayMs;
        return delayMs;
    }
}
