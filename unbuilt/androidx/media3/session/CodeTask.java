/*
 * Carries one integer code into three callback shapes: applying it to a PlayerWrapper, building a
 * ConnectionState from a Bundle, or sending it to a controller callback along with a sequence
 * number. The code is fixed at construction, so all three roles use the same value.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import com.google.common.base.Function;

public final class CodeTask implements Function, MediaSessionImpl.RemoteControllerTask, Consumer {
    public final int code;

    public CodeTask(int code) {
        this.code = code;
    }

    @Override
    public final void accept(Object wrapper) {
        MediaSessionStub.applyCode(code, (PlayerWrapper) wrapper);
    }

    @Override
    public final Object apply(Object bundle) {
        return ConnectionState.fromBundleWithCode(code, (Bundle) bundle);
    }

    @Override
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.sendCode(code, controllerCb, i);
    }
}
