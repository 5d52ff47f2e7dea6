/*
 * Consumer that pauses each PlayerWrapper it receives; any other argument type throws
 * ClassCastException at the cast.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class PauseConsumer implements Consumer {

    @Override
    public final void accept(Object obj) {
        ((PlayerWrapper) obj).pause();
    }
}
