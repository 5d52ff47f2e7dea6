/*
 * Static fallbacks for MediaController.Listener calls, each taking the listener and controller as
 * its first two arguments. The two that return a ListenableFuture build a new SessionResult with
 * code -6 and pass it through n_2.U, ignoring their other arguments. The rest return without doing
 * anything.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.common.util.UnstableApi;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class x_2 {
    public x_2() {
    }

    /**
     * The list is never read, so an empty or null list gives the same result.
     */
    public static ListenableFuture i(MediaController.Listener listener, MediaController mediaController, List list) {
        return com.google.common.util.concurrent.n_2.U(new SessionResult(-6));
    }

    /**
     * Neither the command nor the bundle is inspected; every custom command gets the same -6
     * result.
     */
    public static ListenableFuture b(MediaController.Listener listener, MediaController mediaController, SessionCommand sessionCommand, Bundle bundle) {
        return com.google.common.util.concurrent.n_2.U(new SessionResult(-6));
    }

    public static void a(MediaController.Listener listener, MediaController mediaController, SessionCommands sessionCommands) {
    }

    public static void c(MediaController.Listener listener, MediaController mediaController, List list) {
    }

    public static void f(MediaController.Listener listener, MediaController mediaController, Bundle bundle) {
    }

    public static void d(MediaController.Listener listener, MediaController mediaController) {
    }

    @UnstableApi
    public static void g(MediaController.Listener listener, MediaController mediaController, List list) {
    }

    @UnstableApi
    public static void e(MediaController.Listener listener, MediaController mediaController, SessionError sessionError) {
    }

    @UnstableApi
    public static void h(MediaController.Listener listener, MediaController mediaController, PendingIntent pendingIntent) {
    }
}
