/*
 * Reads the "exoplayer.hostRewrite" settings group and, while no stream proxy is active, caches
 * its entries other than "enabled" as hostRewriteMap, which keeps the map from the last call that
 * found the group.
 */
package app.player2

import android.content.Context
import app.dms.session.DmsSetting
import app.dms.session.DmsSettingsManager
import app.feed10.StreamProxy

/**
 * Holds the cached host-rewrite map read from the "exoplayer.hostRewrite" DMS settings.
 */
object HostRewriteConfig {
    var hostRewriteMap: HashMap<String, String>? = null
    var hostRewriteLoaded: Boolean = false

    /**
     * Returns true only when the flag is on, the proxy type is None, and at least one entry has a
     * non-null value.
     */
    fun isHostRewriteEnabled(context: Context): Boolean {
        val enabled = DmsSettingsManager.getOrCreate(context)
            .getBoolean("exoplayer.hostRewrite", "enabled", false)
        if (enabled && StreamProxy.currentType == StreamProxy.Type.None) {
            @Suppress("UNCHECKED_CAST")
            val settings = DmsSettingsManager.getOrCreate(context)
                .getAll()["exoplayer.hostRewrite"] as Map<String, DmsSetting>?
            var rewrites: HashMap<String, String>? = null
            if (settings != null) {
                rewrites = HashMap()
                for ((key, setting) in settings) {
                    if (key != "enabled") {
                        // Entries with a null value are skipped, so a group holding only "enabled"
                        // gives an empty map and false.
                        rewrites[key] = setting.value ?: continue
                    }
                }
                hostRewriteMap = rewrites
            }
            if (rewrites != null && rewrites.isNotEmpty()) {
                return true
            }
        }
        return false
    }
}
