/*
 * Holds the outcome of one prefetch: its timing, the response metadata copied from the data source
 * at construction, and either the loaded bytes or an HTTP error.
 */
package app.resources2

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import java.io.ByteArrayInputStream

@UnstableApi
class PrefetchResult(
    val timing: LoadTiming,
    dataSource: DataSource
) {
    /**
     * Error form: all four timing values are 0, error is set and data stays null.
     */
    constructor(dataSource: DataSource, e: HttpDataSource.HttpDataSourceException): this(LoadTiming(0,0,0,0), dataSource) {
        error = e
    }

    val uri: Uri? = dataSource.uri
    /**
     * Set to -1 when the source is not an HttpDataSource.
     */
    val responseCode: Int = (dataSource as? HttpDataSource)?.responseCode ?: -1
    val responseHeaders: Map<String, List<String>> = dataSource.responseHeaders

    var data: ByteArrayInputStream? = null
    var error: HttpDataSource.HttpDataSourceException? = null
}
