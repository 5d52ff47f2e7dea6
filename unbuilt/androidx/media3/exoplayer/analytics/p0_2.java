/*
 * Holds three objects for two unrelated callback roles, and each role casts them to different
 * types. As a CallbackAction it stores load info for a media period in the ads state's event store
 * and then schedules that period. As a ListenerSet event it passes an event time, a format and a
 * decoder reuse evaluation, plus the listener, to DefaultAnalyticsCollector.x.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import callbacks.Callbacks;

import media.MediaLoadInfo;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import ads.AdsPlaybackState;

public final class p0_2 implements ListenerSet.Event, Callbacks.CallbackAction {
    public final Object a;
    public final Object b;
    public final Object c;

    public p0_2(Object obj, Object obj2, Object obj3) {
        this.a = obj;
        this.b = obj2;
        this.c = obj3;
    }

    @Override 
    public Object execute() {
        AdsPlaybackState adsPlaybackState = (AdsPlaybackState) this.a;
        MediaPeriodId mediaPeriodId = (MediaPeriodId) this.b;
        MediaLoadInfo mediaLoadInfo = (MediaLoadInfo) this.c;
        // The persist call runs before the schedule call for the same period id.
        adsPlaybackState.eventStore.persist(mediaPeriodId, mediaLoadInfo);
        adsPlaybackState.scheduler.schedule(mediaPeriodId, 1);
        // The action gives no result, so its caller always receives null.
        return null;
    }

    @Override 
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) this.a, (Format) this.b, (DecoderReuseEvaluation) this.c, (AnalyticsListener) obj);
    }
}
