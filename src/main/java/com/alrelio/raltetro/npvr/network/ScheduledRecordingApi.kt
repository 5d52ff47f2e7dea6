/*
 * Declares the Retrofit endpoints for recordings: listing, single lookup, creation, update,
 * deletion, retry, stop and location lookup. Every method takes a header map and an @Url, so the
 * caller supplies the whole target address and the auth headers, and the interface fixes no path.
 * Each method returns an unexecuted Call that the caller must run, for example with awaitResponse
 * as CreateSeriesLambda does. Methods typed Call<Void> give no body to read, so their callers only
 * see the status and headers.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.LocationServiceResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ScheduledRecordingApi {

    @GET
    fun getScheduledRecordingInfoList(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ScheduledRecordingInfoListResponse>

    @GET
    fun getScheduledRecordings(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ScheduledRecordingsResponse>

    /**
     * Returning Call<Void> means success is judged only from the HTTP status.
     */
    @DELETE
    fun deleteRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    @DELETE
    fun deleteScheduledRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    @GET
    fun getScheduledRecordingInfo(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<ScheduledRecordingInfoResponse>

    @POST
    fun createScheduledRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body data: ScheduledRecordingCreateRequest
    ): Call<ScheduledRecordingInfoResponse>

    /**
     * This has the same signature as createScheduledRecording, so the two differ only in the URL
     * each caller passes.
     */
    @POST
    fun createScheduledRecordingInfo(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body data: ScheduledRecordingCreateRequest
    ): Call<ScheduledRecordingInfoResponse>

    /**
     * The PATCH body is serialized as scheduledRecordId, fromUtc and toUtc through
     * ScheduledRecordingUpdateBody.
     */
    @PATCH
    fun updateScheduledRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: ScheduledRecordingUpdateBody
    ): Call<Void>

    @GET
    fun getRecordingLocation(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<LocationServiceResponse>

    @PATCH
    fun retryRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    @PATCH
    fun stopRecording(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<Void>

    @GET
    fun getRecordingList(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<RecordingListResponse>

}
