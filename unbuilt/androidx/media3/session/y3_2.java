/*
 * Pairs two objects for either a controller task or a legacy listener Consumer. The controller
 * task gets PlayerInfo plus its bundling exclusions, and the Consumer gets the legacy controller
 * and its ControllerInfo. Each is forwarded with the runtime argument.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class y3_2 implements MediaControllerStub.ControllerTask, Consumer {
    public final Object a;
    public final Object b;

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase controller) {
        MediaControllerStub.s((PlayerInfo) this.a, (PlayerInfo.BundlingExclusions) this.b, controller);
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        MediaControllerImplLegacy.m((MediaControllerImplLegacy) this.a, (MediaControllerImplLegacy.ControllerInfo) this.b, (MediaController.Listener) listener);
    }

    public y3_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
