/*
 * Carries an index into a PlayerWrapper action and into a Bundle-to-object mapping whose result
 * type depends on kind.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;

import com.google.common.base.Function;

public final class IndexedBundleMapper implements Function, Consumer {
    public final int kind;
    public final int index;

    /**
     * Arguments come in (index, kind) order even though kind is assigned first; new
     * IndexedBundleMapper(3, 0) gives index 3 and kind 0, so apply calls fromBundleWithIndex(3,
     * bundle).
     */
    public IndexedBundleMapper(int i, int i2) {
        kind = i2;
        index = i;
    }

    @Override
    public void accept(Object playerWrapper) {
        MediaSessionStub.applyIndex(index, (PlayerWrapper) playerWrapper);
    }

    @Override
    public final Object apply(Object bundle) {
        // Kind 0 builds a ConnectionState; any other kind decodes through
        // MediaControllerStub.fromBundle.
        switch (kind) {
            case 0:
                return ConnectionState.fromBundleWithIndex(index, (Bundle) bundle);
            default:
                return MediaControllerStub.fromBundle(index, (Bundle) bundle);
        }
    }
}
