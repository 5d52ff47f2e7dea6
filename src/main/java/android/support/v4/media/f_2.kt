/*
 * Extension helpers that append two strings to a builder and read a long preference.
 */
package android.support.v4.media

import android.content.SharedPreferences

/** String and preference helpers. */
class f_2 {
    companion object {
        @JvmStatic
        fun StringBuilder.joinStrings(elem1: String, elem2: String): String {
            // Appends to the receiver, so any earlier builder content stays in the returned
            // string.
            this.append(elem1)
            this.append(elem2)
            return this.toString()
        }

        /**
         * A null defaultValue throws NullPointerException before the preference is read.
         */
        @JvmStatic
        fun SharedPreferences.getLongPreference(defaultValue: Long?, key: String): Long? =
            this.getLong(key, defaultValue!!)

    }
}
