/*
 * Consumer that runs one of three transport commands on a PlayerWrapper, chosen by the kind fixed
 * at construction.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class PlayerCommandConsumer implements Consumer {
    public final int kind;

    public PlayerCommandConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 seeks to the next item and 1 to the previous; every other value, such as 2 or -1,
        // stops the player.
        switch (this.kind) {
            case 0:
                ((PlayerWrapper) obj).seekToNextMediaItem();
                return;
            case 1:
                ((PlayerWrapper) obj).seekToPreviousMediaItem();
                return;
            default:
                ((PlayerWrapper) obj).stop();
        }
    }
}
