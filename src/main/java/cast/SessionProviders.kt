package cast

import com.google.android.gms.cast.framework.SessionProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The builders of the extra cast session providers (device kinds beside Google Cast) that plug-ins
 * register; CastOptionsProvider hands what they build to the cast framework.
 */
object SessionProviders {
    fun interface Builder {
        fun build(): SessionProvider
    }

    val builders: MutableList<Builder> = CopyOnWriteArrayList()
}
