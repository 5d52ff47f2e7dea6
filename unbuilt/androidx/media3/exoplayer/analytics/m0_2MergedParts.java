/*
 * What the shrinker merged into m0_2 from media3: the HLS interstitials ads loader's timeline
 * callback (media3 1.6, not served) and DefaultAnalyticsCollector's decoder-reuse event (a private
 * lambda body by its shrunk name), so it stays out of the build while m0_2 builds without it.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public final class m0_2MergedParts implements ListenerSet.Event, Consumer {
    public final Object a;
    public final Object b;
    public final Object c;

    public m0_2MergedParts(Object obj, Object obj2, Object obj3) {
        this.a = obj;
        this.b = obj2;
        this.c = obj3;
    }

    @Override 
    public void accept(Object obj) {
        // The listener arrives as the argument. Only a and c are cast; b is forwarded uncast.
        AdsMediaSource adsMediaSource = (AdsMediaSource) this.a;
        Timeline timeline = (Timeline) this.c;
        HlsInterstitialsAdsLoader.Listener listener = (HlsInterstitialsAdsLoader.Listener) obj;
        HlsInterstitialsAdsLoader.e(adsMediaSource, this.b, timeline, listener);
    }

    @Override 
    public void invoke(Object obj) {
        // Here a, b and c must be an EventTime, a Format and a DecoderReuseEvaluation, in that
        // order.
        DefaultAnalyticsCollector.W((AnalyticsListener.EventTime) this.a, (Format) this.b, (DecoderReuseEvaluation) this.c, (AnalyticsListener) obj);
    }
}
