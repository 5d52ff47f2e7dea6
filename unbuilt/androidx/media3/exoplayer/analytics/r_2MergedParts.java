/*
 * What the shrinker merged into r_2 from library classes: Firebase's data-transport dropped-event
 * recording, a remote-config cache entry removal on task completion and DefaultAnalyticsCollector's
 * audio-attributes and audio-sink-error events, on those libraries' shrunk names, so it stays out
 * of the build while r_2 builds without it.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.util.ListenerSet;
import callbacks.Callbacks;
import app.di.Deferred;
import app.di.TokenListener;
import services.CacheStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import status.SessionStatus;
import session.AnalyticsSession;

public final class r_2MergedParts implements ListenerSet.Event, TokenListener, Callbacks.CallbackAction {
    public final int a;
    public final Object b;
    public final Object c;

    public r_2MergedParts(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // callbacks.Callbacks.CallbackAction
    public Object execute() {
        AnalyticsSession analyticsSession = (AnalyticsSession) this.b;
        // Each entry is recorded with its Integer value first and its String key second. A null
        // value throws on intValue(). An empty map records nothing.
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.c).entrySet()) {
            analyticsSession.recorder.record(((Integer) entry.getValue()).intValue(), (String) entry.getKey(), SessionStatus.SessionPayloadType.INVALID_PAYLOD);
        }
        return null;
    }

    @Override // app.di.TokenListener
    public Object then(Deferred deferred) {
        CacheStore cacheStore = (CacheStore) this.b;
        // The removal holds the CacheStore's monitor, so it is serialised with any other code that
        // synchronises on the same instance.
        synchronized (cacheStore) {
            cacheStore.entries.remove((String) this.c);
            // The incoming deferred is returned unchanged, so the chain continues with the
            // original result.
            return deferred;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.a) {
            case 0:
                // Tag 0 needs AudioAttributes in c; every other tag needs an Exception.
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.b, (AudioAttributes) this.c, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.b, (Exception) this.c, (AnalyticsListener) obj);
                return;
        }
    }
}
