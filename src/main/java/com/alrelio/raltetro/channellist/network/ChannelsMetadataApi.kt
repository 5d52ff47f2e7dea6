package com.alrelio.raltetro.channellist.network

import http.GET
import http.HeaderMap
import http.Url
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
