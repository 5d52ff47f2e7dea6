package app.resources2

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.io.IOException

/** A [TransferListener] that a [BaseDataSource] also tells of failed requests and of prefetched transfers. */
@UnstableApi
interface TransferEventListener : TransferListener {
    fun onTransferError(dataSource: BaseDataSource, dataSpec: DataSpec, exception: IOException)

    fun onResponseHeaders(dataSource: BaseDataSource, dataSpec: DataSpec, metrics: LoadTiming)
}
