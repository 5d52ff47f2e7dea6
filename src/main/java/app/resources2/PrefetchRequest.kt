/*
 * Pairs a PrefetchLoader with the session that supplies its data source, and lets a caller cancel
 * that session's pending future.
 */
package app.resources2

import android.net.Uri
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import java.util.concurrent.Future

@UnstableApi
class PrefetchRequest(spec: DataSpec, session: PrefetchSession, val clock: Clock ) {
    val loader = PrefetchLoader(session.source, spec, clock)
    var session: PrefetchSession? = session
    var result: PrefetchResult? = null

    val uri: Uri get() = loader.spec.uri

    /**
     * Calls cancel(true) on a future that is not yet done and discards anything the following get
     * throws. It then clears the session's future whether or not the future had finished.
     */
    fun cancel() {
        session?.future?.let {
            if (!it.isDone) {
                it.cancel(true)
                try { it.get() } catch (_: Exception) { }
            }
            session?.future = null
        }
    }
}
