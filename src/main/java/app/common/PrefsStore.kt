/*
 * Wraps the app's default SharedPreferences in one process-wide instance. Every companion accessor
 * goes through the same SingletonFactory, so the Context passed on the first call builds the store
 * and later Contexts are ignored.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class PrefsStore(context: Context) {
    companion object {
        val factory = SingletonFactory(::PrefsStore)

        @JvmField
        val holder = factory

        @JvmStatic
        fun getInstance(context: Context): PrefsStore = factory.getInstance(context)

        fun get(context: Context): PrefsStore = getInstance(context)

        fun create(context: Context): PrefsStore = getInstance(context)
    }
    val prefs: SharedPreferences  = PreferenceManager.getDefaultSharedPreferences(context)
    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * commit writes to disk synchronously on the calling thread; apply updates memory at once and
     * writes to disk in the background.
     */
    fun removeKey(key: String, commit: Boolean) {
        val editor = prefs.edit()
        editor.remove(key)
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    class SingletonFactory(creator: (Context) -> PrefsStore):
        SingletonHolder<PrefsStore, Context>(creator)
}
