package app.cast.factory

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/**
 * Sets up casting before cast devices are looked for: the process's cast context, built once from
 * the options provider that the manifest names.
 */
object CastInitializer {
    fun initialize(context: Context) {
        CastContext.getSharedInstance(context)
    }
}
