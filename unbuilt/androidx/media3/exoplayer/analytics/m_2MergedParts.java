/*
 * What the shrinker merged into m_2 from library classes: Firebase data-transport's event-store
 * query, an intent launch on task completion (Play services) and DefaultAnalyticsCollector's
 * audio-codec-error and cue events, on those libraries' shrunk names, so it stays out of the build
 * while m_2 builds without it.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Intent;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import app.di.Deferred;
import app.di.ListenerEvent;
import callbacks.Callbacks;
import services.IntentLauncher;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import session.AnalyticsSession;

public final class m_2MergedParts implements ListenerSet.Event, ListenerEvent, Callbacks.CallbackAction {
    public final int a;
    public final Object b;
    public final Object c;

    public m_2MergedParts(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // callbacks.Callbacks.CallbackAction
    public Object execute() {
        AnalyticsSession analyticsSession = (AnalyticsSession) this.b;
        // The result is whatever the store returns for the period id in c; nothing is cached here.
        return analyticsSession.store.query((MediaPeriodId) this.c);
    }

    @Override // app.di.ListenerEvent
    public void onComplete(Deferred deferred) {
        // static read only; the value is unused
        int status = IntentLauncher.status;
        ((IntentLauncher) this.b).launch((Intent) this.c);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Any tag other than 0 takes the CueGroup branch, so an unexpected tag is not rejected and
        // c must then be a CueGroup.
        switch (this.a) {
            case 0:
                DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) this.b, (Exception) this.c, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.b, (CueGroup) this.c, (AnalyticsListener) obj);
                return;
        }
    }
}
