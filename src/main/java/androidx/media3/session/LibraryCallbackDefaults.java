/*
 * Supplies default results for media library callback requests. Search, unsubscribe, library root,
 * children and subscribe lookups each return an already completed future holding error -6, and
 * setting a session activity returns a completed void success; all of these ignore every argument.
 * onGetItem is the one default that does real work. It asks the callback for the item, then
 * LibraryResultMapper passes the finished result to notifyChildrenIfBrowsable, which notifies the
 * controller and reports success only for browsable items.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class LibraryCallbackDefaults {
    /**
     * page and pageSize are not checked, so any paging values get the same -6 error.
     */
    public static ListenableFuture onSearch(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String query, int page, int pageSize, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onUnsubscribe(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String id) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onGetLibraryRoot(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onGetChildren(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String parentId, int page, int pageSize, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onSubscribe(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String id, MediaLibraryService.LibraryParams libraryParams) {
        return Futures.immediateFuture(LibraryResult.ofError(-6));
    }

    public static ListenableFuture onGetItem(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String mediaId, MediaLibraryService.LibraryParams libraryParams) {
        // Only mediaId reaches the callback. libraryParams is held by the mapper and used only
        // after the item future succeeds, when the browsable check runs.
        return Util.transformFutureAsync(callback.onGetItem(mediaLibrarySession, controllerInfo, mediaId), new LibraryResultMapper(mediaLibrarySession, controllerInfo, mediaId, libraryParams));
    }

    public static ListenableFuture onSetSessionActivity(MediaLibraryService.MediaLibrarySession.Callback callback, MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String id) {
        // There is no error path here, and the id is never looked at.
        return Futures.immediateFuture(LibraryResult.ofVoid());
    }

    // Succeeds only for a browsable item; a non-browsable item or a successful empty result becomes error -3.
    public static ListenableFuture notifyChildrenIfBrowsable(MediaSession.ControllerInfo controllerInfo, MediaLibraryService.MediaLibrarySession mediaLibrarySession, String mediaId, MediaLibraryService.LibraryParams libraryParams, LibraryResult libraryResult) throws Exception {
        if (libraryResult.resultCode == LibraryResult.RESULT_SUCCESS) {
            Object obj = libraryResult.value;
            if (obj != null) {
                // A successful value is cast to MediaItem. A null isBrowsable counts the same as
                // false.
                Boolean isBrowsable = ((MediaItem) obj).mediaMetadata.isBrowsable;
                if (isBrowsable != null && isBrowsable) {
                    // A controller reporting version 0 is not notified, but it still gets the
                    // success result below.
                    if (controllerInfo.getControllerVersion() != 0) {
                        // The item count passed is always Integer.MAX_VALUE.
                        mediaLibrarySession.notifyChildrenChanged(controllerInfo, mediaId, Integer.MAX_VALUE, libraryParams);
                    }
                    return Futures.immediateFuture(LibraryResult.ofVoid());
                }
            }
        }
        int resultCode = libraryResult.resultCode;
        // Failure codes pass through unchanged, so a callback error of -6 stays -6. Only a success
        // that reached this point becomes ERROR_BAD_VALUE.
        return Futures.immediateFuture(LibraryResult.ofError(resultCode == LibraryResult.RESULT_SUCCESS ? SessionError.ERROR_BAD_VALUE : resultCode));
    }
}
