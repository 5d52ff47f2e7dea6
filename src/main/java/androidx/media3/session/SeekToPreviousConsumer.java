/*
 * Consumer that calls seekToPrevious on the PlayerWrapper it receives; any other argument fails
 * the cast.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class SeekToPreviousConsumer implements Consumer {
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((PlayerWrapper) obj).seekToPrevious();
    }
}
