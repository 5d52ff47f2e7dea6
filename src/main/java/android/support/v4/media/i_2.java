/*
 * String concatenation helpers, plus a Parcel helper that writes a header before a list's
 * elements.
 */
package android.support.v4.media;

import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

public final class i_2 {
    public static String a(char c, String str, String str2) {
        // The character comes last, e.g. ('!', "a", "b") gives "ab!".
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
     * Writes i, then the list size, and returns an iterator so the caller writes each element
     * after the count; a reader must read these fields in the same order.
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
}
