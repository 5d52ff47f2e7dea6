/*
 * What the shrinker merged into DeleteScheduledRecordingsClickListener from media3: DefaultAnalyticsCollector's metadata and
 * device-info events, which call the collector's private lambda bodies by their shrunk names, so
 * it stays out of the build while DeleteScheduledRecordingsClickListener builds without it.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ListenerSet;

public final class DeleteScheduledRecordingsClickListenerMergedParts implements ListenerSet.Event {
    public final int a;
    public final Object b;
    public final Object c;

    public DeleteScheduledRecordingsClickListenerMergedParts(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        switch (this.a) {
            case 0:
                // Tag 0 expects Metadata in c; any other tag expects DeviceInfo.
                DefaultAnalyticsCollector.E((AnalyticsListener.EventTime) this.b, (Metadata) this.c, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.b, (DeviceInfo) this.c, (AnalyticsListener) obj);
                return;
        }
    }
}
