/*
 * Runnable that captures a stub, a controller and two extra operands, then makes one of two calls
 * by kind. The meaning of stub, result and extra changes with kind, so the constructor arguments
 * must suit the intended branch.
 */
package androidx.media3.session;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class StubInfoRunnable implements Runnable {

    public final Object stub;
    public final MediaSession.ControllerInfo controllerInfo;

    public final Object result;
    public final Object extra;
    public final int kind;


    /**
     * Kind is the last argument: (libraryStub, controller, browserResult, itemString, 0) reaches
     * handleItemRequest.
     */
    public StubInfoRunnable(Object stub, MediaSession.ControllerInfo controllerInfo, Object result, Object extra, int kind) {
        this.kind = kind;
        this.stub = stub;
        this.controllerInfo = controllerInfo;
        this.result = result;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Kind 0 serves a legacy library item request with a String; any other kind connects a
        // controller, with result used as the session and extra as the controller binder.
        switch (this.kind) {
            case 0:
                MediaLibraryServiceLegacyStub stub = (MediaLibraryServiceLegacyStub) this.stub;
                MediaBrowserServiceCompat.Result result = (MediaBrowserServiceCompat.Result) this.result;
                String str = (String) this.extra;
                MediaLibraryServiceLegacyStub.handleItemRequest(stub, controllerInfo, result, str);
                break;
            default:
                MediaSessionStub stub2 = (MediaSessionStub) this.stub;
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.result;
                IMediaController iMediaController = (IMediaController) this.extra;
                MediaSessionStub.connectController(stub2, controllerInfo, mediaSessionImpl, iMediaController);
        }
    }
}
