/*
 * One class implements several single-method interfaces, and the int a chosen at construction
 * decides what apply converts. The other overrides forward to media3 extractor defaults, an Mp3
 * frame check, a Firebase sessions component factory and an n1 value function. Static helpers read
 * a preference, index a list from its end and append an int to a string.
 */
package android.support.v4.media;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.MediaExtractorCompat;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.PsExtractor;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.List;
import java.util.Map;

import m0.s0_2;
import m0.s_2;
import m0.t_2;
import m0.t_2$a_2$b;
import m0.w;

import za.k_2;

public final class d_2 implements ve.d_2, Id3Decoder.FramePredicate, ExtractorsFactory, t_2, n1.i_2, k_2.a_2, yf.d_2 {
    /**
     * Selects apply's conversion: 2 to 5 each pick a media3 restore or mapping, and any other
     * value treats the input as a Cursor.
     */
    public final int a;

    public d_2(int i) {
        a = i;
    }

    public static Integer b(SharedPreferences sharedPreferences, Integer num, String str) {
        // The fallback num is unboxed before the lookup, so a null num throws even when the key
        // exists.
        return Integer.valueOf(sharedPreferences.getInt(str, num.intValue()));
    }

    public static Object c(int i, List list) {
        // Counts from the end: i of 1 returns the last element and i of list.size() the first,
        // while 0 or a value above the size throws IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static String d(int i, String str) {
        // For example, (7, "id") yields "id7".
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        return sb.toString();
    }

    @Override
    public s_2 a(s0_2 scope) {
        return w.a(scope, t_2$a_2$b.a);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.a) {
            case 2:
                return Format.a((Label) obj);
            case 3:
                return Tracks.Group.fromBundle((Bundle) obj);
            case 4:
                return MediaExtractorCompat.a((Extractor) obj);
            case 5:
                return DefaultTrackSelector.SelectionOverride.fromBundle((Bundle) obj);
            default:
                // Covers 0, 1 and every unlisted value: true when the cursor has at least one row.
                return ((Cursor) obj).getCount() > 0;
        }
    }

    @Override
    public Extractor[] createExtractors() {
        return PsExtractor.a();
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Forwards the five frame values unchanged to the Mp3Extractor check.
        return Mp3Extractor.b(i, i2, i3, i4, i5);
    }

    /**
     * These setters and the URI-aware createExtractors delegate to shared static defaults, passing
     * this factory along.
     */
    @Override
    public ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        return androidx.media3.extractor.d_2.b(this, i);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return androidx.media3.extractor.d_2.c(this, z);
    }

    @Override
    public Object f(yf.s_2 container) {
        return FirebaseSessionsRegistrar.a(container);
    }

    @Override
    public double j(double d) {
        float[] values = n1.e_2.a;
        return n1.e_2.b(n1.e_2.c, d);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return androidx.media3.extractor.d_2.d(this, factory);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return androidx.media3.extractor.d_2.a(this, uri, map);
    }
}
