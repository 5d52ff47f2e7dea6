/*
 * Runnable that chooses by type. Type 0 calls MediaSessionLegacyStub.onConnectFromService with the
 * stored stub and a PlayerWrapper. Any other type applies a stored Consumer to a browser listener
 * through MediaBrowser.notifyBrowserListener.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class LegacySessionRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public LegacySessionRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MediaSessionLegacyStub.onConnectFromService((MediaSessionLegacyStub) this.first, (PlayerWrapper) this.second);
                return;
            default:
                MediaBrowser.notifyBrowserListener((Consumer) this.first, (MediaBrowser.Listener) this.second);
                return;
        }
    }
}
