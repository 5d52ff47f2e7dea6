/*
 * Fetches media bytes over HTTP with OkHttp for a Media3 player, and can instead serve a segment
 * that a prefetch cache already holds. openWithPrefetch chooses between a cache entry and a
 * network request. open builds the request, blocks until the response arrives, checks the status
 * and moves the stream to the requested position. read then drains inputStream while counting
 * bytesRead against contentLength, and close reports the end of the transfer and releases the
 * body. The fields for the spec, response, cached entry, stream, opened flag and counters describe
 * a single open transfer, so calls must follow the order open, read, close, with one transfer per
 * instance at a time.
 */
package com.alrelio.player.exoplayer

import app.tracking.WebViewAdapter
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.HttpUtil
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import app.resources2.BaseDataSource
import app.resources2.CacheAwareSource
import app.resources2.DrmLogger
import app.resources2.PrefetchResult
import app.resources2.SegmentList
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.net.HttpURLConnection

/**
 * [HttpDataSource] which uses OkHttp to request data over HTTP.
 *
 * Extends `BaseDataSource`.
 */
@UnstableApi
class CustomOkHttpDataSource(
    private val callFactory: OkHttpClient,
    private val defaultRequestProperties: HttpDataSource.RequestProperties?,
    private val cacheProvider: DataSourcePrefetchCache?
) :
    BaseDataSource(), HttpDataSource, CacheAwareSource {

    /**
     * Builds one data source per call, handing each the shared OkHttpClient, this factory's
     * request properties and, when a builder is set, a prefetch cache made from that builder.
     */
    class Factory(private val callFactory: OkHttpClient?) :
        HttpDataSource.Factory {
        private val requestProperties: HttpDataSource.RequestProperties
        var cacheProvider: DataSourcePrefetchCache.PrefetchCacheBuilder? = null
        /**
         * cache is an alias for cacheProvider, so reading or writing either one gives the same
         * builder.
         */
        var cache: DataSourcePrefetchCache.PrefetchCacheBuilder?
            get() = cacheProvider
            set(value) {
                cacheProvider = value
            }

        init {
            requestProperties = HttpDataSource.RequestProperties()
        }

        /**
         * A new DataSourcePrefetchCache object is built from the builder for each source; with no
         * builder set, the source runs without a cache.
         */
        override fun createDataSource(): HttpDataSource {
            return CustomOkHttpDataSource(callFactory!!, requestProperties, cacheProvider?.let { DataSourcePrefetchCache(it) })
        }

        /**
         * Replaces every default property. The same RequestProperties object is handed to each
         * source, and open reads its snapshot on each call, so later changes also reach sources
         * that already exist.
         */
        override fun setDefaultRequestProperties(map: Map<String, String>): HttpDataSource.Factory {
            requestProperties.clearAndSet(map)
            return this
        }
    }

    /**
     * Per-instance headers from setRequestProperty. They override the factory defaults but are
     * overridden by the DataSpec's own headers in open.
     */
    private val requestProperties: HttpDataSource.RequestProperties

    private var dataSpec: DataSpec? = null
    /**
     * Unlike dataSpec, lastSpec survives close. A later open with the very same DataSpec object
     * (compared with ===) is therefore recognised as a retry.
     */
    private var lastSpec: DataSpec? = null
    private var response: Response? = null
    /**
     * Non-null only while a prefetched entry is being served; read and close use it to tell the
     * cached path from the network path.
     */
    private var cachedResponse: PrefetchResult? = null
    private var inputStream: InputStream? = null
    private var opened = false
    /**
     * Holds C.LENGTH_UNSET when the length is unknown; otherwise it is the number of bytes read
     * may return before it signals end of input.
     */
    private var contentLength: Long = 0
    private var bytesRead: Long = 0
    private val tag = "CustomOkHttpDataSource"

    init {
        requestProperties = HttpDataSource.RequestProperties()
    }

    /**
     * Serves a prefetched entry for dataSpec when one exists and otherwise falls back to open. A
     * retry of the same DataSpec object goes straight to the network, so a cached entry that
     * failed is not used again.
     */
    @Throws(HttpDataSourceException::class)
    override fun openWithPrefetch(dataSpec: DataSpec, segmentList: SegmentList?): Long {
        DrmLogger.logDebug(
            tag,
            "open('${dataSpec.uri}') - " +
                    "prefetchUrlsSize=${segmentList?.dataSpecs?.size ?: 0} " +
                    "isRetry=${lastSpec === dataSpec}"
        )

        // For example, a null or empty segment list, or lastSpec === dataSpec, takes the plain
        // network path without touching the cache.
        if (segmentList?.dataSpecs?.isNotEmpty() != true || lastSpec === dataSpec) {
            return open(dataSpec)
        }

        bytesRead = 0
        contentLength = 0
        this.dataSpec = dataSpec
        lastSpec = dataSpec
        // Looks up the entry for this spec first, then hands the segment list to the cache through
        // updatePrefetches.
        cachedResponse = cacheProvider?.takeEntry(dataSpec)
        cacheProvider?.updatePrefetches(segmentList)

        val response = cachedResponse ?: return open(dataSpec)
        // An entry with an error or without data is dropped. Depending on the check below, its
        // error is rethrown or the segment is fetched again through open.
        if (response.error != null || response.data == null) {
            if (androidx.media3.datasource.cache.a_2.p(response.error)) {
                this.cachedResponse = null
                throw response.error!!
            } else {
                this.cachedResponse = null
                return open(dataSpec)
            }
        } else {
            // On the cached path neither transferInitializing nor transferStarted is called.
            // contentLength comes from the byte count recorded in the entry's timing, and close
            // later reports through cachedTransferEnded.
            this.inputStream = response.data
            contentLength = response.timing.bytes
            opened = true
            return contentLength
        }
    }

    override fun clearAllRequestProperties() {
        requestProperties.clear()
    }

    override fun clearRequestProperty(name: String) {
        requestProperties.remove(name)
    }

    /**
     * Reports the transfer end only if an open succeeded, choosing the network or the cached
     * report by whether cachedResponse is set. response and dataSpec are cleared even when nothing
     * was opened, while lastSpec is kept.
     */
    override fun close() {
        if (opened) {
            opened = false
            when (val response = cachedResponse) {
                null -> {
                    DrmLogger.logDebug(
                        tag,
                        "close(${dataSpec?.uri}) bytesRead=$bytesRead/$contentLength responseCode=${getResponseCode()}"
                    )
                    transferEnded()
                }
                else -> {
                    // For example, requestStartMs 100, responseStartMs 160 and endMs 400 log
                    // connectionTime=60 and readTime=240.
                    response.timing.run {
                        DrmLogger.logDebug(
                            tag,
                            "close(${dataSpec?.uri}) bytesRead=$bytesRead/$contentLength responseCode=${response.responseCode} connectionTime=${responseStartMs - requestStartMs} readTime=${endMs - responseStartMs}"
                        )
                        cachedTransferEnded(dataSpec, this)
                    }
                }
            }
            releaseResources()
        }
        response = null
        dataSpec = null
    }

    /**
     * Prefers the live OkHttp response, then the cached entry's code, and returns -1 when neither
     * exists.
     */
    override fun getResponseCode(): Int {
        return when (val response = response) {
            null -> cachedResponse?.responseCode ?: -1
            else -> response.code
        }
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return when (val response = response) {
            null -> cachedResponse?.responseHeaders ?: Collections.emptyMap()
            else -> response.headers.toMultimap()
        }
    }

    /**
     * Uses the URL of the request behind the response, which reflects any redirects OkHttp
     * followed, and falls back to the DataSpec URI before a response exists.
     */
    override fun getUri(): Uri? {
        if (response != null) {
            return Uri.parse(response!!.request.url.toString())
        }
        return if (dataSpec != null) {
            dataSpec!!.uri
        } else {
            null
        }
    }

    /**
     * Closing the OkHttp body also closes the stream on the network path. The cached entry and the
     * stream are then forgotten, and response itself is cleared by close.
     */
    private fun releaseResources() {
        response?.run {
            Assertions.checkNotNull(body!!).close()
        }
        if (cachedResponse != null) {
            cachedResponse = null
        }
        inputStream = null
    }

    /** Reads and discards [bytesToSkip] bytes from the input stream. */
    @Throws(HttpDataSourceException::class)
    fun skipFully(bytesToSkip: Long, dataSpec: DataSpec) {
        // Reads in chunks of at most 4096 bytes and counts each chunk through bytesTransferred.
        // Running out of data before the skip is done raises a position-out-of-range error. For
        // example, skipping 10000 bytes takes reads of 4096, 4096 and 1808 when each read fills
        // its buffer.
        var bytesToSkip = bytesToSkip
        if (bytesToSkip == 0L) {
            return
        }
        val skipBuffer = ByteArray(4096)
        while (bytesToSkip > 0L) {
            try {
                val readLength = Math.min(bytesToSkip, 4096L).toInt()
                val read = Util.castNonNull(inputStream).read(skipBuffer, 0, readLength)
                // Checked after each read so that an interrupted thread stops skipping. The
                // InterruptedIOException is caught below and rethrown as an unspecified I/O error.
                if (Thread.currentThread().isInterrupted) {
                    throw InterruptedIOException()
                }
                if (read == -1) {
                    throw HttpDataSourceException(
                        dataSpec,
                        PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE,
                        HttpDataSourceException.TYPE_OPEN
                    )
                }
                bytesToSkip -= read.toLong()
                bytesTransferred(read)
            } catch (e: IOException) {
                if (e is HttpDataSourceException) {
                    throw e
                }
                throw HttpDataSourceException(
                    dataSpec,
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
                    HttpDataSourceException.TYPE_OPEN
                )
            }
        }
    }

    /**
     * Builds a request from the DataSpec, sends it and waits for the response, then rejects
     * unsuccessful statuses and moves the body stream to dataSpec.position. Returns the number of
     * bytes read will deliver, or C.LENGTH_UNSET.
     */
    @Throws(HttpDataSourceException::class)
    override fun open(dataSpec: DataSpec): Long {
        DrmLogger.logDebug(
            tag,
            "open('${dataSpec.uri}') - " +
                    "isRetry=${dataSpec === lastSpec}"
        )
        this.dataSpec = dataSpec
        lastSpec = dataSpec
        bytesRead = 0
        contentLength = 0
        // Runs before the request so that transfer listeners see the initializing event before any
        // start or failure.
        transferInitializing(dataSpec)
        val position = dataSpec.position
        val length = dataSpec.length
        val url = dataSpec.uri.toString().toHttpUrlOrNull()
            ?: throw HttpDataSourceException(
                "Malformed URL",
                dataSpec,
                PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK,
                HttpDataSourceException.TYPE_OPEN
            )
        val builder: Request.Builder = Request.Builder().url(url)

        // Set the connection headers.
        val headers: MutableMap<String, String> = HashMap()
        // Headers merge in rising priority: factory defaults, then this instance's properties,
        // then the DataSpec's own headers, because each putAll overwrites equal keys.
        if (defaultRequestProperties != null) {
            headers.putAll(defaultRequestProperties.snapshot)
        }
        headers.putAll(requestProperties.snapshot)
        headers.putAll(dataSpec.httpRequestHeaders)
        for ((key, value) in headers) {
            builder.header(key, value)
        }
        // For example, position 100 with length 50 gives bytes=100-149, while position 0 with an
        // unset length gives null and no Range header is sent.
        val rangeHeader = HttpUtil.buildRangeRequestHeader(position, length)
        if (rangeHeader != null) {
            builder.addHeader("Range", rangeHeader)
        }
        // Without the gzip flag the server is asked for unencoded bytes, so the offsets and
        // lengths in the range refer to the bytes actually read.
        if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
            builder.addHeader("Accept-Encoding", "identity")
        }
        val httpBody = dataSpec.httpBody
        var requestBody: RequestBody? = null
        if (httpBody != null) {
            requestBody = httpBody.toRequestBody(null, 0, httpBody.size)
        } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
            val emptyBody: ByteArray = Util.EMPTY_BYTE_ARRAY
            requestBody = emptyBody.toRequestBody(null, 0, emptyBody.size)
        }
        builder.method(dataSpec.getHttpMethodString(), requestBody)
        val request = builder.build()
        val call = callFactory.newCall(request)
        val response: Response
        val responseBody: ResponseBody
        try {
            // The call is enqueued and this thread blocks on the future. Interrupting the wait
            // cancels the call and becomes an InterruptedIOException, and a failure delivered
            // through the future is rewrapped as an IOException.
            val resultFuture = SettableFuture.create<Response>()
            FirebasePerfOkHttpClient.enqueue(call, WebViewAdapter(resultFuture))
            try {
                response = resultFuture.get()
            } catch (e: InterruptedException) {
                call.cancel()
                throw InterruptedIOException()
            } catch (e: ExecutionException) {
                throw IOException(e)
            }
            this.response = response
            responseBody = Assertions.checkNotNull(response.body)
            inputStream = responseBody.byteStream()
        } catch (e: IOException) {
            // Any I/O failure before the status is known is passed to onRequestFailed, then thrown
            // as an open-phase error.
            val httpDataSourceException =
                HttpDataSourceException.createForIOException(
                    e,
                    dataSpec,
                    HttpDataSourceException.TYPE_OPEN
                )
            onRequestFailed(httpDataSourceException)
            throw httpDataSourceException
        }

        // Check for a valid response code.
        val responseCode = response.code
        if (!response.isSuccessful) {
            if (responseCode == 416) {
                val documentSize = HttpUtil.getDocumentSize(
                    response.headers["Content-Range"]
                )
                if (dataSpec.position == documentSize) {
                    opened = true
                    transferStarted(dataSpec)
                    return if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else 0L
                }
            }
            DrmLogger.logError(
                tag,
                "HTTP request failed for '${dataSpec.uri}' ($responseCode)"
            )
            // The error body is read in full for the exception; if reading it fails, an empty
            // array is used instead.
            val errorResponseBody: ByteArray = try {
                Util.toByteArray(
                    Assertions.checkNotNull(
                        inputStream
                    )
                )
            } catch (e: IOException) {
                Util.EMPTY_BYTE_ARRAY
            }
            val headers = response.headers.toMultimap()
            releaseResources()
            // Any other 416 gets a position-out-of-range cause, and every other failing status
            // gets none.
            val cause =
                if (responseCode == 416) DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) else null
            val exception =
                InvalidResponseCodeException(
                    responseCode,
                    response.message,
                    cause,
                    headers,
                    dataSpec,
                    errorResponseBody
                )
            onRequestFailed(exception)
            throw exception
        }
        responseBody.contentType()

        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests. We'll need to manually skip to the
        // requested position.
        val bytesToSkip = if (responseCode == HttpURLConnection.HTTP_OK && dataSpec.position != 0L) dataSpec.position else 0L

        // Determine the length of the data to be read, after skipping.
        contentLength = if (dataSpec.length != C.LENGTH_UNSET.toLong()) {
            dataSpec.length
        } else {
            // For example, a 200 reply with Content-Length 2000 for position 500 and an unset
            // length gives a skip of 500 and a contentLength of 1500. An unknown body length keeps
            // C.LENGTH_UNSET.
            val contentLength = responseBody.contentLength()
            if (contentLength != -1L) contentLength - bytesToSkip else C.LENGTH_UNSET.toLong()
        }
        // opened is set before skipping, so a failed skip can still be closed. Skipped bytes are
        // counted through bytesTransferred, but bytesRead stays at 0, so read's limit applies only
        // to data after the skip.
        opened = true
        transferStarted(dataSpec)
        try {
            skipFully(bytesToSkip, dataSpec)
        } catch (e: HttpDataSourceException) {
            onRequestFailed(e)
            releaseResources()
            throw e
        }
        return contentLength
    }

    /**
     * Clamps each read to the bytes left in contentLength and returns end of input once they are
     * used up or the stream ends. For example, contentLength 1000, bytesRead 900 and readLength
     * 4096 read at most 100 bytes.
     */
    @Throws(HttpDataSourceException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) {
            return 0
        }
        try {
            var readLength = readLength
            if (contentLength != C.LENGTH_UNSET.toLong()) {
                val bytesRemaining = contentLength - bytesRead
                if (bytesRemaining == 0L) {
                    // We've read all of the requested data.
                    return C.RESULT_END_OF_INPUT
                }
                readLength = Math.min(readLength.toLong(), bytesRemaining).toInt()
            }
            val read = Util.castNonNull(inputStream).read(buffer, offset, readLength)
            if (read == -1) {
                return C.RESULT_END_OF_INPUT
            }
            bytesRead += read.toLong()
            // Only network reads are reported through bytesTransferred; bytes from a cached entry
            // are counted in bytesRead but not reported.
            if (cachedResponse == null) {
                bytesTransferred(read)
            }
            return read
        } catch (e: IOException) {
            throw HttpDataSourceException.createForIOException(
                e,
                Util.castNonNull(dataSpec),
                HttpDataSourceException.TYPE_READ
            )
        }
    }

    override fun setRequestProperty(name: String, value: String) {
        requestProperties[name] = value
    }

    /**
     * Registers the module name with Media3 once, when the class is first loaded.
     */
    companion object {
        init {
            MediaLibraryInfo.registerModule("media3.datasource.okhttp")
        }
    }
}
