/*
 * Captures a parent id, count, library params and browser at construction. On each accept it
 * forwards them, with the received browser listener, to MediaBrowserImplBase.onLoadChildren. The
 * fields are final, so every call uses the same values.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class BrowserLoadConsumer implements Consumer {
    public final MediaBrowserImplBase browser;
    public final String parentId;
    public final int count;
    public final MediaLibraryService.LibraryParams params;

    public BrowserLoadConsumer(String parentId, int count, MediaLibraryService.LibraryParams params, MediaBrowserImplBase browser) {
        this.browser = browser;
        this.parentId = parentId;
        this.count = count;
        this.params = params;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaBrowserImplBase.onLoadChildren(this.browser, this.parentId, this.count, this.params, (MediaBrowser.Listener) obj);
    }
}
