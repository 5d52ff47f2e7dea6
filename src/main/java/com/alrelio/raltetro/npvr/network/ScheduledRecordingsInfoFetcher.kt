/*
 * Fetches scheduled-recording info for a list of recordings in parallel and returns the info that
 * came back. For each recording with an id, a metadata request is built. An async job then runs
 * the call inside retry, converts the response to a Result in the same way as the single-call
 * requests, records it through updateEtag and yields the inner result or null. The caller's
 * CoroutineScope owns the jobs, and the method waits for all of them and drops the nulls.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.NtgError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.events.Logger2 as Logger
import okhttp3.ResponseBody
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.npvr.network.NpvrRepository as NpvrServiceProvider
import retrofit2.awaitResponse
import app.retry.retry

/**
 * recordings is read on each call, and the fetcher holds no other state.
 */
internal class ScheduledRecordingsInfoFetcher(private val recordings: List<ScheduledRecording>) {

    /**
     * As a CoroutineScope extension it must be called within a scope, and that scope is the parent
     * of every async job started here.
     */
    suspend fun CoroutineScope.getScheduledRecordingsInfo(): List<ScheduledRecordingInfo> {
        val deferredJobs = mutableListOf<Deferred<ScheduledRecordingInfo?>>()
        // A recording gets no job when its id is null, when building the metadata request throws,
        // or when the request has no url. So three recordings, one with a null id, give at most
        // two jobs.
        recordings.forEach { recording ->
            val id = recording.id ?: return@forEach
            val requestHelper = try {
                NpvrServiceProvider.createMetadataRequest("scheduled", id)
            } catch (e: Exception) {
                return@forEach
            }
            val url = requestHelper.url ?: return@forEach
            deferredJobs.add(
                async {
                    // The whole request-and-conversion block is handed to retry, and the Result
                    // the block ends with is what is stored here.
                    val result = retry {
                        val call = NpvrServiceProvider.service.getScheduledRecordingInfo(requestHelper.headers, url)
                        val retrofit = NpvrServiceProvider.retrofit
                        val result: Result<ScheduledRecordingInfoResponse?> = try {
                            val response = call.awaitResponse()
                            val raw = response.raw()
                            val code = raw.code
                            val headers = raw.headers
                            if (raw.isSuccessful) {
                                val body = response.body()
                                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                                if (ScheduledRecordingInfoResponse::class == Void::class) {
                                    Result.Success(body, code, headerMap)
                                } else if (body == null) {
                                    Result.Error(Exception("body is empty"))
                                } else {
                                    Result.Success(body, code, headerMap)
                                }
                            } else {
                                val httpError = HttpError(
                                    raw.request.url.toString(),
                                    raw.code,
                                    raw.message,
                                    response.errorBody(),
                                    headers.toMultimap().mapValues { it.value.first() },
                                )
                                Result.Error(httpError)
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            Result.Error(e)
                        }
                        // Parse the server's error body, if any, into an NtgError
                        if (result is Result.Error) {
                            val error = result.exception
                            if (error is HttpError) {
                                var parsedError: NtgError? = null
                                if (error.errorBody != null) {
                                    val converter = retrofit.nextResponseBodyConverter<NtgError>(
                                        null,
                                        NtgError::class.java,
                                        arrayOf<Annotation>(),
                                    )
                                    try {
                                        parsedError = converter.convert(error.errorBody as ResponseBody)
                                    } catch (e: Throwable) {
                                    }
                                }
                                error.relatedError = parsedError
                            }
                        }
                        result
                    }
                    // updateEtag receives the id and the Result whether the call succeeded or
                    // failed.
                    NpvrServiceProvider.updateEtag(id, result)
                    // When getOrNull gives null or the response's result is null, the job yields
                    // null, which filterNotNull later drops.
                    result.getOrNull()?.result
                }
            )
        }

        return try {
            // Results keep the order of the recordings that got a job, minus the nulls.
            deferredJobs.awaitAll().filterNotNull()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reached when any job throws a non-cancellation exception. awaitAll then fails, so
            // results from successful jobs are lost as well, and an empty list is returned after
            // logging.
            Logger.error(e)
            emptyList()
        }
    }
}
