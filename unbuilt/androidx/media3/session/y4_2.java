/*
 * Defers one of two five-argument calls until run. Each constructor fixes the kind: 0 for the
 * legacy library stub and 1 for the notification manager. The shared slots d, e and f hold
 * different types per constructor, so run's switch must match the constructor used.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class y4_2 implements Runnable {
    public final Object f;
    public final Object d;
    public final Bundle c;
    public final int a;
    public final String b;
    public final Object e;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                // Kind 0 passes the bundle first and the media id last to
                // MediaLibraryServiceLegacyStub.m.
                MediaLibraryServiceLegacyStub.m(this.c, (MediaLibraryServiceLegacyStub) this.d, (MediaSession.ControllerInfo) this.e, (MediaBrowserServiceCompat.Result) this.f, this.b);
                return;
            default:
                // Kind 1 orders the values differently: manager, session, id, bundle, then the
                // controller last.
                MediaNotificationManager.e((MediaNotificationManager) this.d, (MediaSession) this.e, this.b, this.c, (MediaController) this.f);
                return;
        }
    }

    public y4_2(Bundle bundle, MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, String mediaId) {
        this.a = 0;
        this.d = mediaLibraryServiceLegacyStub;
        this.b = mediaId;
        this.e = controllerInfo;
        this.f = result;
        this.c = bundle;
    }

    public y4_2(MediaNotificationManager mediaNotificationManager, MediaSession mediaSession, String mediaId, Bundle bundle, MediaController mediaController) {
        this.a = 1;
        this.d = mediaNotificationManager;
        this.e = mediaSession;
        this.b = mediaId;
        this.c = bundle;
        this.f = mediaController;
    }
}
