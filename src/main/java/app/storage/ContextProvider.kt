/*
 * Each invoke returns one of three context-derived objects chosen by kind: 0 gives the cache
 * directory after creating it, 1 gives ServiceLocator[context], and any other value gives the
 * PowerManager system service.
 */
package app.storage

import android.content.Context
import android.os.PowerManager
import app.service.ServiceLocator

internal class ContextProvider(private val context: Context, private val kind: Int) :
    () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                val cacheDir = context.cacheDir
                checkNotNull(cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }

            1 -> {
                ServiceLocator[context]
            }

            else -> {
                context.getSystemService(Context.POWER_SERVICE) as PowerManager
            }
        }
    }
}
