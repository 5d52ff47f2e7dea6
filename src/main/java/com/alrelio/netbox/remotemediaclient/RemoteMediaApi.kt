/*
 * Retrofit interface for live-content and remote-control endpoints; each request is a GET that
 * takes its arguments as query parameters and returns Info, VolumeInternal or no body.
 */
package com.alrelio.netbox.remotemediaclient

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface RemoteMediaApi {
    @GET("/Live/CurrentContent/getInfo")
    fun getCurrentContentInfo(): Call<Info>

    /**
     * The lcn argument is sent under the query name zap.
     */
    @GET("/Live/Channels/zap")
    fun zapChannel(
        @Query("channelId") channelId: String,
        @Query("zap") lcn: Int
    ): Call<Unit>
    @GET("/RemoteControl/KeyHandling/sendKey")
    fun sendKey(
        @Query("key") key: String
    ): Call<Unit>
    @GET("/RemoteControl/Volume/set")
    fun setVolume(
        @Query("volume") volume: Int
    ): Call<Unit>
    @GET("/RemoteControl/Volume/get")
    fun getVolume(): Call<VolumeInternal>
}
