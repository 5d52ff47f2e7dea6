/*
 * Wraps the npvr endpoints of the platform API in suspend functions that return Result values
 * instead of throwing. Each operation builds a request through createRequest and returns
 * Result.Error if building throws or yields no URL. Otherwise it sends the request through the
 * Retrofit service inside safeApiCall and unwraps the result field of the response envelope.
 * Create and metadata responses fill an ETag cache keyed by id. Delete, retry and update calls go
 * through executeWithRetry, which sends that ETag as If-Match and fetches a new one when the
 * server rejects it.
 */
package com.alrelio.raltetro.npvr.network

import androidx.core.content.contentValuesOf
import app.net.converter.PlatformApiHelper
import app.diamond.AuthInterceptor
import calls.safeApiCall
import com.alrelio.raltetro.base.data.model.Location
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import app.feed10.HttpClientProvider
import app.network.Duration
import app.network.DurationJsonAdapter
import app.network.HttpError
import app.network.Result
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

object NpvrRepository : PlatformApiHelper() {
    /**
     * Maps an asset or instance id to the last ETag seen for it. ConcurrentHashMap rejects null
     * values, so a missing entry means no known ETag, and updateEtag removes entries rather than
     * storing null.
     */
    private val etagCache = ConcurrentHashMap<String, String>()

    internal val retrofit: Retrofit

    internal val service: ScheduledRecordingApi

    init {
        val httpClient = HttpClientProvider.buildClient(true, true)

        // The interceptor is added to the builder before build(), so every call made through
        // service carries it.
        httpClient.interceptors().add(AuthInterceptor(true))

        // Date fields are read as RFC 3339 strings and Duration fields through
        // DurationJsonAdapter; nullSafe turns a JSON null into null before it reaches either
        // adapter.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(Duration::class.java, DurationJsonAdapter().nullSafe())
            .build()

        // clientBuilder comes from PlatformApiHelper; every service method here is also handed the
        // full request URL as an argument.
        retrofit = clientBuilder
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient.build())
            .baseUrl("https://www.google.com/")
            .build()
        service = retrofit.create(ScheduledRecordingApi::class.java)
    }

    /**
     * Builds the metadata request used both for ETag lookups and for listing infos: assetId goes
     * in the first map, while the type and action "metadata" go in the content values.
     */
    internal fun createMetadataRequest(type: String?, assetId: String?): PlatformApiHelper.RequestHelper {
        return createRequest(
            "npvr", mapOf(
                "assetId" to assetId
            ), contentValuesOf(
                "type" to type, "action" to "metadata"
            )
        )
    }

    /**
     * Only a Success that carries an etag header refreshes the entry; an error, or a success
     * without the header, drops it. A null key leaves the cache untouched.
     */
    internal fun updateEtag(key: String?, result: Result<*>) {
        if (key == null) return
        val etag = if (result is Result.Success) result.headers?.get("etag") else null
        if (etag == null) etagCache.remove(key) else etagCache[key] = etag
    }

    /**
     * Reads the current ETag of a recording from the raw headers of its metadata response and
     * ignores the body. Any failure to build or send gives null, so the caller then sends without
     * If-Match.
     */
    private suspend fun getRecordingEtag(id: String?): String? {
        val request = try {
            createMetadataRequest("recording", id)
        } catch (e: Exception) {
            return null
        }
        val url = request.url ?: return null
        return try {
            service.getRecordingLocation(request.headers, url).awaitResponse().raw().headers["etag"]
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Same lookup against the scheduled metadata endpoint, returning null for a null id before any
     * request is built.
     */
    private suspend fun getScheduledEtag(id: String?): String? {
        if (id == null) return null
        val request = try {
            createMetadataRequest("scheduled", id)
        } catch (e: Exception) {
            return null
        }
        val url = request.url ?: return null
        return try {
            service.getScheduledRecordingInfo(request.headers, url).awaitResponse().raw().headers["etag"]
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Creates a "series" entry for instanceId, but caches the response ETag under id rather than
     * instanceId. Later calls keyed by id can then skip the metadata fetch.
     */
    suspend fun createScheduledRecording(id: String?, instanceId: String?, enabled: Boolean, startTime: Long, endTime: Long): Result<ScheduledRecordingInfo?> {
        if (id == null || instanceId == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest("npvr", contentValues = contentValuesOf("type" to "scheduled", "action" to "create"))
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = safeApiCall {
            service.createScheduledRecording(request.headers, url, ScheduledRecordingCreateRequest("series", instanceId, enabled, startTime, endTime))
        }
        updateEtag(id, result)
        // Re-wraps the envelope, so a success carries only its result field; that field is null
        // when the body or field is missing.
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull()?.result)
            is Result.Error -> Result.Error(result.exceptionOrNull())
        }
    }

    /**
     * Same create call with type "single"; here instanceId is both the value sent and the cache
     * key.
     */
    suspend fun createScheduledRecordingInfo(instanceId: String?, enabled: Boolean, startTime: Long, endTime: Long): Result<ScheduledRecordingInfo?> {
        if (instanceId == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest("npvr", contentValues = contentValuesOf("type" to "scheduled", "action" to "create"))
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = safeApiCall {
            service.createScheduledRecordingInfo(request.headers, url, ScheduledRecordingCreateRequest("single", instanceId, enabled, startTime, endTime))
        }
        updateEtag(instanceId, result)
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull()?.result)
            is Result.Error -> Result.Error(result.exceptionOrNull())
        }
    }

    suspend fun deleteRecording(id: String?): Result<*> {
        if (id == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest(
                "npvr", mapOf(
                    "assetId" to id
                ), contentValuesOf("type" to "recording", "action" to "delete")
            )
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        // recording = true makes executeWithRetry read the ETag from the recording metadata
        // endpoint instead of the scheduled one.
        return executeWithRetry(request, id, recording = true) {
            safeApiCall { service.deleteRecording(request.headers, url) }
        }
    }

    /**
     * deleteSeries is sent as deleteChildren. On success the body is dropped and an empty Success
     * is returned, while errors pass through unchanged.
     */
    suspend fun deleteScheduledRecording(id: String?, deleteSeries: Boolean): Result<*> {
        if (id == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest(
                "npvr", mapOf(
                    "assetId" to id, "deleteChildren" to deleteSeries
                ), contentValuesOf("type" to "scheduled", "action" to "delete")
            )
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = executeWithRetry(request, id) {
            safeApiCall { service.deleteScheduledRecording(request.headers, url) }
        }
        return when (result) {
            is Result.Success -> Result.Success<Any>()
            is Result.Error -> result
        }
    }

    suspend fun getRecordings(scope: String?): Result<RecordingList?> {
        val request = try {
            // scope becomes the action value, so it selects which recording list the server
            // returns.
            createRequest("npvr", contentValues = contentValuesOf("type" to "recording", "action" to scope))
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = safeApiCall {
            service.getRecordingList(request.headers, url)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull()?.result?.apply {
                feed?.forEach { it.initSeriesData() }
            })
            is Result.Error -> Result.Error(result.exceptionOrNull())
        }
    }

    suspend fun getRecordingLocation(id: String?): Result<Location?> {
        if (id == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest(
                "npvr", mapOf(
                    "assetId" to id
                ), contentValuesOf("type" to "recording", "action" to "metadata")
            )
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = safeApiCall {
            service.getRecordingLocation(request.headers, url)
        }
        // Caching here lets a later deleteRecording or retryRecording with the same id reuse this
        // ETag without another metadata request.
        updateEtag(id, result)
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull()?.result?.location)
            is Result.Error -> Result.Error(result.exceptionOrNull())
        }
    }

    internal suspend fun getScheduledRecordings(): Result<ScheduledRecordings?> {
        val request = try {
            createRequest("npvr", contentValues = contentValuesOf("type" to "scheduled", "action" to "list"))
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = safeApiCall {
            service.getScheduledRecordings(request.headers, url)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull()?.result)
            is Result.Error -> Result.Error(result.exceptionOrNull())
        }
    }

    /**
     * The metadata of each scheduled recording of the legacy list, one request each; a recording
     * whose request fails is left out.
     */
    internal suspend fun fetchScheduledRecordingInfos(records: List<ScheduledRecording>): List<ScheduledRecordingInfo> =
        records.mapNotNull { record ->
            val request = try {
                /**
                 * mapNotNull is inline, so these suspend calls run one after another and the
                 * output keeps the order of records.
                 */
                createMetadataRequest("scheduled", record.id)
            } catch (e: Exception) {
                return@mapNotNull null
            }
            val url = request.url ?: return@mapNotNull null
            // An error from safeApiCall becomes null through getOrNull, so that record is dropped
            // rather than failing the whole list.
            safeApiCall { service.getScheduledRecordingInfo(request.headers, url) }.getOrNull()?.result
        }

    suspend fun getScheduledRecordingInfoList(): Result<List<ScheduledRecordingInfo>?> {
        val request = try {
            // The listFull action returns every info in one request, whereas
            // fetchScheduledRecordingInfos needs one request per recording.
            createRequest("npvr", contentValues = contentValuesOf("type" to "scheduled", "action" to "listFull"))
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = safeApiCall {
            service.getScheduledRecordingInfoList(request.headers, url)
        }
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull()?.result?.scheduledRecordings)
            is Result.Error -> Result.Error(result.exceptionOrNull())
        }
    }

    suspend fun retryRecording(id: String?): Result<*> {
        if (id == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest(
                "npvr", mapOf(
                    "assetId" to id
                ), contentValuesOf("type" to "recording", "action" to "retry")
            )
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        return executeWithRetry(request, id, recording = true) {
            safeApiCall { service.retryRecording(request.headers, url) }
        }
    }

    /**
     * Always creates an enabled "single" entry; id is both the instance sent to the server and the
     * cache key.
     */
    suspend fun scheduleRecording(id: String?, startTime: Long, endTime: Long): Result<ScheduledRecordingInfo?> {
        if (id == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest("npvr", contentValues = contentValuesOf("type" to "scheduled", "action" to "create"))
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = safeApiCall {
            service.createScheduledRecording(request.headers, url, ScheduledRecordingCreateRequest("single", id, true, startTime, endTime))
        }
        updateEtag(id, result)
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull()?.result)
            is Result.Error -> Result.Error(result.exceptionOrNull())
        }
    }

    suspend fun updateScheduledRecording(id: String?, type: String?): Result<*> {
        if (id == null) return Result.Error(Exception("id is null"))
        val request = try {
            createRequest("npvr", contentValues = contentValuesOf("type" to "scheduled", "action" to "update"))
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val url = request.url ?: return Result.Error(Exception("Url is null"))
        val result = executeWithRetry(request, id) {
            // The update body carries id and type, with the middle field left null.
            safeApiCall { service.updateScheduledRecording(request.headers, url, ScheduledRecordingUpdateBody(id, null, type)) }
        }
        return when (result) {
            is Result.Success -> Result.Success(result.getOrNull())
            is Result.Error -> result
        }
    }

    // Sends the request with the cached (or freshly fetched) ETag as If-Match and
    // retries once when the server answers 412 or 428. A recording's ETag comes from the recording
    // metadata endpoint, any other from the scheduled one.
    private suspend fun executeWithRetry(request: PlatformApiHelper.RequestHelper, key: String, recording: Boolean = false, operation: suspend () -> Result<*>): Result<*> {
        // A cached ETag is preferred, so only a cache miss costs an extra metadata request before
        // the operation runs.
        val firstEtag = etagCache[key] ?: if (recording) getRecordingEtag(key) else getScheduledEtag(key)
        if (firstEtag != null) {
            request.headers["If-Match"] = firstEtag
        } else {
            request.headers.remove("If-Match")
        }

        var prevResult = operation()
        // When the attempt fails, this removes the key, so the retry below finds no cached ETag
        // and fetches a new one.
        updateEtag(key, prevResult)

        var retries = 0
        // retries starts at 0. A first 412 or 428 checks 0 >= 0, which is true, and leaves retries
        // at -1; a second checks -1 >= 0, which is false, so the operation runs at most twice. The
        // decrement only happens after a status match because && short-circuits, and any other
        // error or a success ends the loop at once.
        while (prevResult is Result.Error && (prevResult.exceptionOrNull() as? HttpError)?.statusCode in listOf(
                412, 428
            ) && retries-- >= 0
        ) {
            val etag = etagCache[key] ?: if (recording) getRecordingEtag(key) else getScheduledEtag(key)
            if (etag != null) {
                request.headers["If-Match"] = etag
            } else {
                request.headers.remove("If-Match")
            }

            prevResult = operation()
            updateEtag(key, prevResult)
        }

        // The result of the last attempt is returned, which may still be the 412 or 428 error.
        return prevResult
    }
}
