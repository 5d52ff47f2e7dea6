/*
 * What the shrinker merged into PersonalDataDeleteMapper from media3: DefaultMediaSourceFactory's subtitle extractors
 * factory (with ExtractorsFactory's default methods) and DefaultAnalyticsCollector's load event,
 * on media3's private and shrunk names, so it stays out of the build while PersonalDataDeleteMapper builds without it.
 */
package androidx.media3.exoplayer.analytics;

import android.net.Uri;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import app.resources2.SubtitleSourceFactory;
import java.util.Map;

/**
 * One object serves two roles. As a listener event it forwards b and c to the collector's load
 * callback. As an extractor factory it builds a subtitle extractor from the same two fields.
 */
public final class PersonalDataDeleteMapperMergedParts implements ListenerSet.Event, ExtractorsFactory {
    public final int a;
    /**
     * b holds the event time for invoke and the SubtitleSourceFactory for createExtractors().
     * Likewise, c holds the MediaLoadData or the Format.
     */
    public final Object b;
    public final Object c;

    public PersonalDataDeleteMapperMergedParts(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and map overload and the three setters each pass this, along with their
        // argument, to static methods of d_2 and return whatever those methods return.
        return androidx.media3.extractor.d_2.a(this, uri, map);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        return androidx.media3.extractor.d_2.b(this, i);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return androidx.media3.extractor.d_2.c(this, z);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // The listener is cast to AnalyticsListener, so an event dispatched to any other listener
        // type fails at the cast.
        DefaultAnalyticsCollector.r0((AnalyticsListener.EventTime) this.b, (MediaLoadData) this.c, (AnalyticsListener) obj);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return androidx.media3.extractor.d_2.d(this, factory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // This always returns a one-element array. It holds a SubtitleExtractor when the parser
        // factory supports the format, and otherwise
        // SubtitleSourceFactory.SubtitleExtractorFallback for the same format.
        SubtitleSourceFactory subtitleSourceFactory = (SubtitleSourceFactory) this.b;
        Format format = (Format) this.c;
        // The parser is created from the original format. The extractor's format copies it but
        // sets the sample MIME type to APPLICATION_MEDIA3_CUES, moves the original sample MIME
        // type into codecs, and applies the factory's cue replacement behavior for that format.
        // For example, a format with sample type text/vtt comes out as cues with codecs
        // "text/vtt".
        return new Extractor[]{subtitleSourceFactory.subtitleParserFactory.supportsFormat(format) ? new SubtitleExtractor(subtitleSourceFactory.subtitleParserFactory.create(format), format.buildUpon().setSampleMimeType(MimeTypes.APPLICATION_MEDIA3_CUES).setCodecs(format.sampleMimeType).setCueReplacementBehavior(subtitleSourceFactory.subtitleParserFactory.getCueReplacementBehavior(format)).build()) : new SubtitleSourceFactory.SubtitleExtractorFallback(format)};
    }
}
