package app.resources2

import androidx.media3.datasource.DataSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/** One prefetch loader: its own upstream source and executor, and the download it runs, if any. */
class PrefetchSession(val source: DataSource, val executor: ExecutorService) {
    var future: Future<PrefetchResult?>? = null
}
