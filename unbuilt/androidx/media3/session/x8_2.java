/*
 * Stateless Consumer that casts each accepted object to PlayerWrapper and hands it to
 * MediaSessionStub.s2.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class x8_2 implements Consumer {
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object playerWrapper) {
        MediaSessionStub.s2((PlayerWrapper) playerWrapper);
    }

    public x8_2() {
    }
}
