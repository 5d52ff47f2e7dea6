/*
 * Consumer that passes each PlayerWrapper it receives to MediaSessionStub.applyToPlayer.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class StubConsumer implements Consumer {

    @Override
    public final void accept(Object obj) {
        MediaSessionStub.applyToPlayer((PlayerWrapper) obj);
    }
}
