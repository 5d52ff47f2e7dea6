/*
 * Runs one of two MediaSessionLegacyStub actions for a given controller, selected by code.
 */
package androidx.media3.session;

public final class LegacyControllerTask implements MediaSessionLegacyStub.SessionTask {
    public final int code;
    public final MediaSessionLegacyStub stub;

    public LegacyControllerTask(MediaSessionLegacyStub stub, int code) {
        this.code = code;
        this.stub = stub;
    }

    @Override
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        // Code 0 runs the action; every other code completes it instead, and both branches use the
        // same stub.
        switch (code) {
            case 0:
                MediaSessionLegacyStub.runControllerAction(stub, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.completeControllerAction(stub, controllerInfo);
        }
    }
}
