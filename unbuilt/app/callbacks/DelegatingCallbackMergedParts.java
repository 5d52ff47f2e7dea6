/*
 * Dispatches callbacks from several library interfaces through one class: each interface method
 * casts the stored object to the type it expects and forwards to it, so an instance works only
 * through the interface whose cast matches its object. Only invoke reads type; it picks between a
 * SimpleBasePlayer state event (2) and a preload-manager error event (any other value). subscribe
 * shares the DeferredHandler's pending list, listener and state with
 * ObjectAdapterMergedParts.enqueue, and both lock that same handler.
 */
package app.callbacks;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import android.util.Log;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.ts.SeiReader;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.k_2;

import events.BundleForwarder;
import events.ConnectorLogger;
import events.HandlerRegistry;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Deferred;
import inject.ValueProvider;
import java.util.concurrent.TimeUnit;
import listeners.ConnectorListener;
import mappers.ResultMapper;
import tasks.ErrorListener;
import app.ui.units.ViewUtils;
import functions.Condition;

/**
 * DelegatingCallback's shrinker-merged library kinds: media3 lambdas (FragmentedMp4Extractor's track
 * change, SeiReader's consumer, SimpleBasePlayer's position supplier and listener events, the preload
 * manager's error event), Gson's throwing ObjectConstructor, Firebase Performance's remote-config error
 * listener and the analytics subscription of Crashlytics' analytics proxy (DeferredHandler, set apart).
 * DelegatingCallback keeps its preference clicks and the personal-data update's retry test.
 */
public final class DelegatingCallbackMergedParts implements Deferred.DeferredHandler, SimpleBasePlayer.PositionSupplier, ListenerSet.Event,
        ResultMapper, ReorderingSeiMessageQueue.SeiConsumer, ObjectConstructor, Condition, ErrorListener {
    /**
     * Read only by invoke; every other method ignores it and relies on the cast of object alone.
     */
    public final int type;

    public final Object object;

    public DelegatingCallbackMergedParts(final int type, final Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public Object apply(final Object o) {
        return ((FragmentedMp4Extractor)object).modifyTrack(((Track) o));
    }

    @Override
    public void consume(final long pts, final ParsableByteArray seiBuffer) {
        SeiReader.a(((SeiReader) object), pts, seiBuffer);
    }

    @Override
    public Object construct() {
        // Always throws, with the stored string as its argument, so a constructor of this kind
        // never yields an instance.
        throw new k_2(((String) object));
    }

    @Override
    public void onError(final Exception e) {
        RemoteConfigManager.a(((RemoteConfigManager) object), e);
    }

    @Override
    public long get() {
        return ((Player) object).getCurrentPosition();
    }

    @Override
    public void subscribe(final ValueProvider yBroker) {
        // Object must be the DeferredHandler whose pending breadcrumb handlers get replayed; any
        // other object fails here with a ClassCastException.
        final DeferredHandler deferredHandler = (DeferredHandler) object;

        final String tag = "FirebaseCrashlytics";
        Log.isLoggable(tag,3);

        final AnalyticsConnector analyticsConnector = ((AnalyticsConnector) yBroker.get());
        final ConnectorLogger postingDeferredProtoBrokerListener = new ConnectorLogger(0, analyticsConnector);

        final ConnectorListener analyticsSubscriber = new ConnectorListener();
        ViewUtils subscriber = analyticsConnector.register("clx", analyticsSubscriber);

        // Fallback when registering under "clx" fails
        if (subscriber == null) {
            Log.isLoggable(tag,3);
            subscriber = analyticsConnector.register("crash", analyticsSubscriber);
        }

        // If neither name registers, the method ends here and leaves the handler's listener and
        // state as they were.
        if (subscriber != null) {
            Log.isLoggable(tag,3);
            final HandlerRegistry deferredProtoBrokerListener = new HandlerRegistry();

            final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            final BundleForwarder analyticsListener = new BundleForwarder(postingDeferredProtoBrokerListener);

            // The lock is the one that ObjectAdapterMergedParts.enqueue takes, so no new handler
            // can slip into pending between the replay and the switch of listener. The replay
            // comes first so that earlier handlers reach the registry before later ones.
            synchronized (deferredHandler) {
                for (final BreadcrumbHandler pendingHandler : deferredHandler.pending) {
                    deferredProtoBrokerListener.enqueue(pendingHandler);
                }
                // The subscriber and the handler get the same registry and forwarder, so connector
                // events and later enqueues end up in one place.
                analyticsSubscriber.handlerSource = deferredProtoBrokerListener;
                analyticsSubscriber.bundleConsumer = analyticsListener;
                deferredHandler.listener = deferredProtoBrokerListener;
                deferredHandler.state = analyticsListener;
            }

            return;
        }
    }

    @Override
    public void invoke(final Object playerListener) {
        switch (type) {
            case 2:
                // With type 2, object is a SimpleBasePlayer.State, and ListenerSet calls this once
                // for each registered listener.
                SimpleBasePlayer.W(((SimpleBasePlayer.State)object), ((Player.Listener) playerListener));
                break;
            default:
                BasePreloadManager.d(((PreloadException) object), ((PreloadManagerListener) playerListener));
                break;
        }
    }

}
