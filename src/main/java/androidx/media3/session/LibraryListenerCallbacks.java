/*
 * Holds no-op defaults for browser listener events: children-changed and children-loaded
 * notifications are accepted and ignored, and every argument is unused.
 */
package androidx.media3.session;

public final class LibraryListenerCallbacks {
    public static void onChildrenChanged(MediaBrowser.Listener listener, MediaBrowser mediaBrowser, String parentId, int itemCount, MediaLibraryService.LibraryParams libraryParams) {
    }

    public static void onChildrenLoaded(MediaBrowser.Listener listener, MediaBrowser mediaBrowser, String parentId, int itemCount, MediaLibraryService.LibraryParams libraryParams) {
    }
}
