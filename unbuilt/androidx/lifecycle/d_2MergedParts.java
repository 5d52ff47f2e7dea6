/*
 * What the shrinker merged into androidx.lifecycle.d_2 from library classes: lifecycle's
 * DispatchQueue, media3's background-thread state handler, media-metrics network event and audio
 * sink listener callbacks, Firebase Messaging's token task and the consent SDK's TV view, on their
 * private and shrunk names, so it stays out of the build while d_2 builds without it.
 */
package androidx.lifecycle;

import android.media.metrics.NetworkEvent;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import app.di.CastCallbacks;
import com.google.firebase.messaging.FirebaseMessaging;
import io.didomi.sdk.d1_2;
import io.didomi.sdk.o7_2;

public final class d_2MergedParts implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public d_2MergedParts(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                DispatchQueue.a((DispatchQueue) this.b, (Runnable) this.c);
                return;
            case 1:
                BackgroundThreadStateHandler.c((BackgroundThreadStateHandler) this.b, this.c);
                return;
            case 2:
                MediaMetricsListener.c((MediaMetricsListener) this.b, (NetworkEvent) this.c);
                return;
            case 3:
                DefaultAudioSink.a((AudioSink.Listener) this.b, (AudioSink.AudioTrackConfig) this.c);
                return;
            case 5:
                // Reading this static field does not change the result, because the task outcome
                // comes only from a().
                com.google.firebase.messaging.a_2 reference = FirebaseMessaging.l;
                CastCallbacks taskCompletionSource = (CastCallbacks) this.c;
                // An exception from a() goes to the completion source through setException and
                // never leaves run().
                try {
                    taskCompletionSource.setResult(((FirebaseMessaging) this.b).a());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            case 6:
                o7_2.S0((d1_2) this.b, (o7_2) this.c);
                return;
        }
    }
}
