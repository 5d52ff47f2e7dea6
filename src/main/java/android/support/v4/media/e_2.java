/*
 * String helpers that append a value and then a suffix to a caller's StringBuilder, or concatenate
 * around a Fragment's string form. The builders are changed in place, so the caller's buffer keeps
 * the appended text after each call.
 */
package android.support.v4.media;

import androidx.fragment.app.Fragment;

public final class e_2 {
    public static String g(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String h(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String i(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    public static String i(StringBuilder sb, String s, String str) {
        sb.append(s);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Unlike the other helpers it returns nothing, so the caller reads the buffer afterwards.
     */
    public static void l(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }
}
