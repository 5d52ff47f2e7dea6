/*
 * Captures a paged library request and replays it against a library session when run. The stored
 * id, page, size and params go to MediaSessionStub.A2, and its value is returned as is.
 */
package androidx.media3.session;

public final class w7_2 implements MediaSessionStub.SessionTask {
    public final String a;
    public final int b;
    public final int c;
    public final MediaLibraryService.LibraryParams d;

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl session, MediaSession.ControllerInfo controller, int sequence) {
        MediaLibraryService.LibraryParams libraryParams = this.d;
        String mediaId = this.a;
        int page = this.b;
        int pageSize = this.c;
        // This cast throws ClassCastException if the session given is not a
        // MediaLibrarySessionImpl.
        MediaLibrarySessionImpl librarySession = (MediaLibrarySessionImpl) session;
        return MediaSessionStub.A2(mediaId, page, pageSize, libraryParams, librarySession, controller, sequence);
    }

    /**
     * page comes before mediaId here, unlike the field order; page and pageSize are both ints, so
     * swapping them still type-checks.
     */
    public w7_2(int page, String mediaId, int pageSize, MediaLibraryService.LibraryParams libraryParams) {
        this.a = mediaId;
        this.b = page;
        this.c = pageSize;
        this.d = libraryParams;
    }
}
