/*
 * Declares one Retrofit GET endpoint. The full URL and the headers are supplied on each call, and
 * the response body is decoded into ChannelsMetadataServiceResponse.
 */
package com.alrelio.raltetro.channellist.network

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import retrofit2.Call

public interface ChannelsMetadataApi {
        @GET
        fun fetchChannelsMetadata(
                @HeaderMap
                headerMap: Map<String, String>,
                @Url
                url: String
        ): Call<ChannelsMetadataServiceResponse>
}
