package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.k_2;
import events.BundleConsumer;
import app.di.Deferred;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import app.di.TokenListener;

/**
 * WrappedCallback's shrinker-merged library kinds: media3's SimpleBasePlayer and preload-manager lambdas,
 * Gson's throwing ObjectConstructor, the bundle consumer of Crashlytics' analytics proxy (DeferredHandler,
 * set apart), a task continuation on app.di classes that exist nowhere, and Firebase Performance's
 * remote-config success listener. WrappedCallback keeps its personal-data update and preference clicks.
 */
public final class WrappedCallbackMergedParts implements BundleConsumer, AsyncFunction, ListenerSet.Event, ObjectConstructor,
        TokenListener, OnSuccessListener {
    public final int type;

    public final Object object;

    public WrappedCallbackMergedParts(final int type, final Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public ListenableFuture apply(final Object loadState) {
        return SimpleBasePlayer.r(((ListenableFuture) object), loadState);
    }

    @Override
    public Object construct() {
        throw new k_2(((String) object));
    }

    /**
     * state is read without the lock; being volatile, it gives the consumer installed by subscribe
     * once that has run.
     */
    @Override
    public void onSaveState(final Bundle outState) {

        ((DeferredHandler) object).state.onSaveState(outState);
    }

    @Override
    public void invoke(final Object listener) {

        BasePreloadManager.e(((MediaSource) object), ((PreloadManagerListener) listener));
    }

    @Override
    public Object then(final Deferred task) {
        ((Runnable) object).run();
        return Tasks.forResult(null);
    }

    @Override
    public void onSuccess(final Object o) {
        RemoteConfigManager.b(((RemoteConfigManager) object), ((Boolean) o));
    }

}
