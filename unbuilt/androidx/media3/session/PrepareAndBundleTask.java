/*
 * Stateless helper for three callers. As a Consumer it prepares a PlayerWrapper. As a function it
 * turns a MediaItem into a Bundle with toBundle. As a controller task it prepares a
 * MediaControllerImplBase through MediaControllerStub.
 */
package androidx.media3.session;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import com.google.common.base.Function;

public final class PrepareAndBundleTask implements MediaControllerStub.ControllerTask, Consumer, Function {
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((PlayerWrapper) obj).prepare();
    }

    @Override // functions.ResultMapper
    public final Object apply(Object obj) {
        return ((MediaItem) obj).toBundle();
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.prepareController(mediaControllerImplBase);
    }
}
