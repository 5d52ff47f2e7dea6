/*
 * Runnable that chooses by type. Type 0 gives a MediaBrowser to a MediaControllerHolder. Type 1
 * passes a session and a SettableFuture to MediaSessionImpl.onLibrarySessionTask. Any other type
 * connects an IMediaController to a MediaSessionStub.
 */
package androidx.media3.session;

public final class MediaBrowserRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public MediaBrowserRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MediaBrowser.Builder.setControllerOnHolder((MediaControllerHolder) this.first, (MediaBrowser) this.second);
                return;
            case 1:
                MediaSessionImpl.onLibrarySessionTask((MediaSessionImpl) this.first, (com.google.common.util.concurrent.SettableFuture) this.second);
                return;
            default:
                MediaSessionStub.connectController((MediaSessionStub) this.first, (IMediaController) this.second);
                return;
        }
    }
}
