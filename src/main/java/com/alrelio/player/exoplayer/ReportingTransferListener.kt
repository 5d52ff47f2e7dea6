/*
 * Turns Media3 transfer events into request, response and failure reports on an
 * HttpEventMulticast. onTransferStart gives each HTTP transfer a random request id, stored in
 * pendingRequests under its DataSpec. The first onBytesTransferred for that key records the
 * response code and headers, and onTransferEnd removes the entry and reports that response. Errors
 * and header events are reported directly, reusing the pending id when there is one and using a
 * new id otherwise. Nothing is tracked while the reporter has no listeners, so later events for
 * such transfers find no entry.
 */
package com.alrelio.player.exoplayer

import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import com.alrelio.player.common.HttpEventMulticast
import com.alrelio.player.common.HttpEventListener as HttpExchange
import app.resources2.BaseDataSource
import app.resources2.DrmLogger
import app.resources2.LoadTiming
import app.resources2.TransferEventListener
import java.io.IOException
import java.util.UUID

@UnstableApi
class ReportingTransferListener(
    private val reporter: HttpEventMulticast
) : TransferEventListener {

    /**
     * Record for one transfer: the id used in each of its reports, and the response captured when
     * its first bytes arrive.
     */
    data class Transfer(
        val requestId: String,
        var response: HttpExchange.Response? = null,
    )

    /**
     * Entries are added in onTransferStart and removed only in onTransferEnd, so a transfer that
     * fails keeps its entry until its end event arrives.
     */
    private val pendingRequests = mutableMapOf<DataSpec, Transfer>()

    /**
     * Initialization is not reported; tracking begins only at onTransferStart.
     */
    override fun onTransferInitializing(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean
    ) {
        // nothing to do here
    }

    override fun onTransferStart(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean
    ) {
        // Only HTTP sources are tracked, and only while the reporter has listeners. A new id
        // replaces any entry already stored under the same DataSpec.
        if (source is HttpDataSource && reporter.listeners.isNotEmpty()) {
            val requestId = UUID.randomUUID().toString()
            pendingRequests[dataSpec] = Transfer(requestId)
            reporter.onRequestStart(requestId, dataSpec.uri.toString())
        }
    }

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int
    ) {
        // Only the first bytes of a tracked transfer fill in the response; later calls find it set
        // and do nothing. The cast holds because entries are created only for HttpDataSource
        // sources.
        pendingRequests[dataSpec]?.let {
            if (it.response == null) {
                source as HttpDataSource
                val response = HttpExchange.Response(
                    source.getResponseCode(),
                    source.getResponseHeaders()
                )
                it.response = response
            }
        }
    }

    override fun onTransferEnd(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean
    ) {
        // A transfer that ended before any bytes arrived has no captured response, so nothing is
        // reported for it.
        pendingRequests.remove(dataSpec)?.let { transfer ->
            transfer.response?.let {
                reporter.onResponse(transfer.requestId, it)
            }
        }
    }

    override fun onTransferError(
        dataSource: BaseDataSource,
        dataSpec: DataSpec,
        exception: IOException
    ) {
        // Every error is logged under a fixed tag before it is mapped, whether or not the transfer
        // was tracked.
        DrmLogger.logError(
            "DataSourcePlayerInterceptor",
            "Data source transfer error for ${dataSpec.uri}: ${exception.message}")

        // Each matched branch builds the same exception from the normalized reason and the URI. An
        // IOException of none of these types gives null, and the failure is still reported with
        // the raw exception.
        val requestError = when (exception) {
            is DataSourceErrors.ReasonedException -> HttpExchange.HttpExchangeException(
                exception.reason.normalizeReason(),
                dataSpec.uri.toString(),
            )

            is HttpDataSource.CleartextNotPermittedException -> {
                HttpExchange.HttpExchangeException(
                    exception.reason.normalizeReason(),
                    dataSpec.uri.toString(),
                )
            }

            is HttpDataSource.InvalidContentTypeException -> {
                HttpExchange.HttpExchangeException(
                    exception.reason.normalizeReason(),
                    dataSpec.uri.toString(),
                )
            }

            is HttpDataSource.InvalidResponseCodeException -> {
                HttpExchange.HttpExchangeException(
                    exception.reason.normalizeReason(),
                    dataSpec.uri.toString(),
                )
            }

            is HttpDataSource.HttpDataSourceException -> {
                HttpExchange.HttpExchangeException(
                    exception.reason.normalizeReason(),
                    dataSpec.uri.toString(),
                )
            }

            is DataSourceException -> HttpExchange.HttpExchangeException(
                exception.reason.normalizeReason(),
                dataSpec.uri.toString(),
            )

            else -> null
        }

        // Uses the tracked id so the failure lines up with its start report; an untracked transfer
        // gets a fresh id that no start report shares.
        val id = pendingRequests[dataSpec]?.requestId
            ?: UUID.randomUUID().toString()
        reporter.onRequestFailed(
            id,
            exception,
            requestError
        )
    }

    /**
     * Reports the source's current code and headers under a new random id on each call, unrelated
     * to any pending transfer id.
     */
    override fun onResponseHeaders(
        dataSource: BaseDataSource,
        dataSpec: DataSpec,
        metrics: LoadTiming
    ) {
        dataSource as HttpDataSource
        reporter.onResponse(
            UUID.randomUUID().toString(),
            HttpExchange.Response(
                dataSource.getResponseCode(),
                dataSource.getResponseHeaders()
            )
        )
    }

    companion object {
        @JvmStatic
        fun Int.normalizeReason(): Int {
            return when (this) {
                PlaybackException.ERROR_CODE_UNSPECIFIED -> PlaybackException.ERROR_CODE_UNSPECIFIED
                PlaybackException.ERROR_CODE_REMOTE_ERROR -> PlaybackException.ERROR_CODE_REMOTE_ERROR
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
                PlaybackException.ERROR_CODE_TIMEOUT -> PlaybackException.ERROR_CODE_TIMEOUT
                PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
                PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
                PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> PlaybackException.ERROR_CODE_IO_NO_PERMISSION
                PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED
                PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
                PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
                PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED
                PlaybackException.ERROR_CODE_DECODING_FAILED -> PlaybackException.ERROR_CODE_DECODING_FAILED
                PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
                PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
                PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED
                PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED
                PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> PlaybackException.ERROR_CODE_DRM_UNSPECIFIED
                PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED
                PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED
                PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR
                PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
                PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION
                PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR
                PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED
                PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED
                else -> this
            }
        }
    }
}
