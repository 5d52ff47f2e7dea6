/*
 * Offers a static method that accepts a MediaSessionService.Listener and returns at once without
 * using it.
 */
package androidx.media3.session;

public final class u7_2 {
    public static void a(MediaSessionService.Listener listener) {
    }
}
