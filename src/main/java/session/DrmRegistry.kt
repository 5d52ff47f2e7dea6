/*
 * Each licence is one string per content key: getSession rebuilds an OfflineLicense by splitting
 * that string at its first colon, validate writes a batch in one commit, and close sweeps out the
 * entries whose expiration has passed or cannot be read. Every method is synchronized on the
 * instance, and getInstance hands out the registry that the companion's Holder keeps.
 */
package session

import android.content.Context
import android.content.SharedPreferences
import app.common.SingletonHolder
import java.util.ArrayList

/**
 * Offline DRM licences kept in private preferences, keyed by content key: each value is
 * "expiration:keySetId".
 */
class DrmRegistry(context: Context) : DrmStorage {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("drm_storage", Context.MODE_PRIVATE)

    @Synchronized
    override fun getSession(sessionId: String): OfflineLicense? {
        // A key with no stored value gives null.
        val value = prefs.getString(sessionId, null) ?: return null
        // With "500:k1" the expiration is 500 and the key set id is "k1"; "abc:k1" gives null
        // because its expiration is not a number.
        val expiration = value.substringBefore(':').toLongOrNull() ?: return null
        return OfflineLicense(expiration, sessionId, value.substringAfter(':'))
    }

    /**
     * Stores the given licences, replacing those under the same content keys.
     */
    @Synchronized
    override fun validate(items: ArrayList<*>): Boolean {
        val editor = prefs.edit()
        for (item in items) {
            // Items that are not OfflineLicense are skipped.
            if (item is OfflineLicense) editor.putString(item.contentKey, "${item.expiration}:${item.keySetId}")
        }
        // commit writes synchronously and returns whether the write reached storage.
        return editor.commit()
    }

    @Synchronized
    override fun reset() {
        prefs.edit().clear().commit()
    }

    /**
     * Drops the licences that have expired by the device clock.
     */
    @Synchronized
    override fun close() {
        // This is in epoch seconds, like the stored expirations; a licence expiring at exactly
        // now, for example 1000 at 1000, is removed.
        val nowSeconds = System.currentTimeMillis() / 1000L
        val editor = prefs.edit()
        for ((key, value) in prefs.all) {
            val expiration = (value as? String)?.substringBefore(':')?.toLongOrNull()
            // A value that is not a string, or whose expiration does not parse, is removed as
            // well.
            if (expiration == null || expiration <= nowSeconds) editor.remove(key)
        }
        editor.commit()
    }

    class Holder : SingletonHolder<DrmRegistry, Context>(::DrmRegistry) {
        operator fun get(context: Context): DrmRegistry = getInstance(context)
    }

    companion object {
        val sessionManagerHolder = Holder()

        @JvmStatic
        fun getInstance(context: Context): DrmRegistry = sessionManagerHolder.getInstance(context)
    }
}
