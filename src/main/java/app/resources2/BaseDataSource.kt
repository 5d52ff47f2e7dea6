package app.resources2

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.io.IOException

/**
 * Base of the app's network data sources: media3's transfer callbacks, plus the failed requests
 * and the transfers served from the prefetch cache that [TransferEventListener]s are told of.
 */
@UnstableApi
abstract class BaseDataSource : DataSource {

    private val listeners = ArrayList<TransferListener>(1)
    private var dataSpec: DataSpec? = null

    final override fun addTransferListener(transferListener: TransferListener) {
        if (!listeners.contains(transferListener)) {
            listeners.add(transferListener)
        }
    }

    protected fun transferInitializing(dataSpec: DataSpec) {
        this.dataSpec = dataSpec
        for (listener in listeners) listener.onTransferInitializing(this, dataSpec, true)
    }

    protected fun transferStarted(dataSpec: DataSpec) {
        this.dataSpec = dataSpec
        for (listener in listeners) listener.onTransferStart(this, dataSpec, true)
    }

    protected fun bytesTransferred(bytesTransferred: Int) {
        val spec = dataSpec ?: return
        for (listener in listeners) listener.onBytesTransferred(this, spec, true, bytesTransferred)
    }

    protected fun transferEnded() {
        val spec = dataSpec ?: return
        for (listener in listeners) listener.onTransferEnd(this, spec, true)
        dataSpec = null
    }

    /** A transfer served from the prefetch cache ended; its timing was measured when it was loaded. */
    protected fun cachedTransferEnded(dataSpec: DataSpec?, timing: LoadTiming) {
        if (dataSpec == null) return
        for (listener in listeners) {
            if (listener is TransferEventListener) listener.onResponseHeaders(this, dataSpec, timing)
        }
    }

    protected fun onRequestFailed(exception: IOException) {
        val spec = dataSpec ?: return
        for (listener in listeners) {
            if (listener is TransferEventListener) listener.onTransferError(this, spec, exception)
        }
    }
}
