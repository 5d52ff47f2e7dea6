/*
 * Turns a completed item lookup into the browsable check. It captures the session, controller,
 * media id and params when the lookup starts, then applies them to the LibraryResult once the
 * future completes, by delegating to LibraryCallbackDefaults.notifyChildrenIfBrowsable.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class LibraryResultMapper implements com.google.common.util.concurrent.AsyncFunction {
    public final MediaSession.ControllerInfo controllerInfo;
    public final MediaLibraryService.MediaLibrarySession session;
    public final String mediaId;
    public final MediaLibraryService.LibraryParams params;

    public LibraryResultMapper(MediaLibraryService.MediaLibrarySession session, MediaSession.ControllerInfo controllerInfo, String mediaId, MediaLibraryService.LibraryParams params) {
        this.controllerInfo = controllerInfo;
        this.session = session;
        this.mediaId = mediaId;
        this.params = params;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) throws Exception {
        // The input must be a LibraryResult; any other object fails the cast with
        // ClassCastException.
        return LibraryCallbackDefaults.notifyChildrenIfBrowsable(this.controllerInfo, this.session, this.mediaId, this.params, (LibraryResult) obj);
    }
}
