package android.support.v4.media;

import android.os.Parcel;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import yf.s_2;

public final class i_2 implements ListenerSet.IterationFinishedEvent, com.google.gson.internal.ObjectConstructor, yf.d_2 {
    public final int a;

    public i_2(int i) {
        a = i;
    }

    /**
     * The character goes last. For example, ('!', "a", "b") gives "ab!".
     */
    public static String a(char c, String str, String str2) {
        return str + str2 + c;
    }

    public static String b(Class cls, String str) {
        return str + cls;
    }

    public static String c(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String e(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String g(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Writes the tag and then the count before returning the iterator. The caller must then write
     * exactly that many elements, so the reader sees them in this order.
     */
    public static Iterator h(Parcel parcel, List list, int i) {
        parcel.writeInt(i);
        parcel.writeInt(list.size());
        return list.iterator();
    }

    public static void i(StringBuilder sb, String str, long j, String str2) {
        sb.append(str);
        sb.append(j);
        sb.append(str2);
    }

    @Override
    public Object construct() {
        // Sorted set: elements must be mutually comparable.
        return new TreeSet();
    }

    @Override
    public Object f(s_2 container) {
        // Kind 8 creates the performance component, and every other kind creates the installations
        // component.
        return this.a != 8 ? FirebaseInstallationsRegistrar.a(container) : FirebasePerfRegistrar.a(container);
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        BasePreloadManager.f((PreloadManagerListener) obj, flagSet);
    }
}
