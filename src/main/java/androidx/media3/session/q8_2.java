/*
 * Acts as a stateless Consumer that casts each received object to PlayerWrapper and calls
 * seekToNext on it.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class q8_2 implements Consumer {
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object player) {
        ((PlayerWrapper) player).seekToNext();
    }
}
