/*
 * Performs one player action or one item conversion, chosen by type. accept seeks back for 0,
 * forward for 1, and to the next media item for any other value. apply builds a MediaItem from a
 * Bundle for 3, and otherwise bundles a MediaItem together with its local configuration.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import com.google.common.base.Function;

public final class PlayerActionConsumer implements Consumer, Function {
    public final int type;

    public PlayerActionConsumer(int type) {
        this.type = type;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        PlayerWrapper playerWrapper = (PlayerWrapper) obj;
        switch (i) {
            case 0:
                playerWrapper.seekBack();
                return;
            case 1:
                playerWrapper.seekForward();
                return;
            default:
                MediaSessionStub.seekToNextMediaItemOnPlayer(playerWrapper);
                return;
        }
    }

    /**
     * Types 0 to 2 take the default branch here, so for example type 1 expects a MediaItem as
     * input.
     */
    @Override // functions.ResultMapper
    public final Object apply(Object obj) {
        switch (this.type) {
            case 3:
                return MediaItem.fromBundle((Bundle) obj);
            default:
                return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
        }
    }
}
