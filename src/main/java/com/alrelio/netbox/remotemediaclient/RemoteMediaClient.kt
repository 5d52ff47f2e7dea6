/*
 * Controls a networked media box over HTTP and exposes it as a MediaClient. When config is
 * present, two Retrofit services are built from its rootUrl: a Moshi control API and a plain-text
 * deeplink API on another port. Suspending calls run on Dispatchers.IO and turn failures into
 * fallback values, while commands are launched on the main dispatcher. playerState holds the
 * status last stored by updateState, and isPlaying reads it.
 */
package com.alrelio.netbox.remotemediaclient

import android.net.Uri
import com.alrelio.player.common.MediaClient
import com.alrelio.player.common.Player2
import com.alrelio.player.common.PlayerStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import org.json.JSONObject
import com.alrelio.netbox.remotemediaclient.prepare as prepareBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.Logger2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.upnp.UpnpDevice
import kotlin.coroutines.CoroutineContext

class RemoteMediaClient(val config: UpnpDevice?, val baseUrl: String?) : CoroutineScope, MediaClient {
    private val httpClient = OkHttpClient()
    /**
     * Null when config is null; volume2 and getStatus2 check for that and return fallbacks.
     */
    internal val controlService = config?.run {
        Retrofit.Builder()
            .apply {
                client(this@RemoteMediaClient.httpClient)
                addConverterFactory(MoshiConverterFactory.create())
                baseUrl(rootUrl)
            }
            .build()
            .create(RemoteMediaApi::class.java)
    }

    // The deeplink service runs on port 6463 of the same host
    internal val mediaService = config?.run {
        val url = Uri.parse(rootUrl)
        val baseUrl = Uri.Builder().scheme("http").encodedAuthority("${url.host}:6463").build()
        Retrofit.Builder().apply {
            client(this@RemoteMediaClient.httpClient)
            addConverterFactory(ScalarsConverterFactory.create())
            // Retrofit requires the base URL to end with a slash, which Uri.Builder does not add
            // here.
            baseUrl("$baseUrl/")
        }.build().create(DeeplinkApi::class.java)
    }

    internal var playerState: PlayerStatus.State = PlayerStatus.State.Unavailable

    suspend fun updateState(): PlayerStatus.State {
        // Stores the last fetched status; a failed fetch stores Unavailable.
        playerState = getStatus2()
        return playerState
    }

    suspend fun volume2(): Volume {
        if (controlService == null) {
            Logger2.warn("getVolume() called but service is null")
            // A missing service and a failed request both yield level 0, unmuted.
            return Volume(0, false)
        }

        try {
            return withContext(Dispatchers.IO) {
                controlService.getVolume().await().let {
                    Volume(it.volume, it.muted)
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
            return Volume(0, false)
        }
    }

    internal suspend fun getStatus2(): PlayerStatus.State {
        if (controlService == null) {
            Logger2.warn("getStatus() called but service is null")
            return PlayerStatus.State.Unavailable
        }

        try {
            // Any exception thrown here becomes Unavailable instead of reaching the caller.
            return withContext(Dispatchers.IO) { com.alrelio.netbox.remotemediaclient.getStatusInternal(this@RemoteMediaClient) }
        } catch (e: Exception) {
            Logger2.error(e)
            return PlayerStatus.State.Unavailable
        }
    }

    suspend fun getStatusInternal(): PlayerStatus.State = com.alrelio.netbox.remotemediaclient.getStatusInternal(this)

    suspend fun getVolume(): Volume = com.alrelio.netbox.remotemediaclient.getVolume(this)

    fun sendKey(key: String) {
        // Returns at once; the key is sent in a coroutine launched on the main dispatcher.
        launch { SendKeyCoroutine(key, this@RemoteMediaClient).invokeSuspend() }
    }

    fun setVolume(volume: Int) {
        launch { SetVolumeCoroutine(volume, this@RemoteMediaClient).invokeSuspend() }
    }

    /** Posts the deeplink to the box; true when it took it. */
    suspend fun sendDeepLink(deeplink: String): Boolean {
        var sent = false
        // sent stays false unless the callback is invoked before invokeSuspend returns.
        SendDeeplinkCoroutine(deeplink, { sent = it }, this).invokeSuspend()
        return sent
    }

    override fun prepare(callback: (Boolean) -> Unit) {
        launch { prepareBox(callback) }
    }

    /** From the last state polled. */
    override fun isPlaying(): Boolean = playerState is PlayerStatus.State.Playing

    /** Zaps the box to the item's channel: its asset id, and the channel number that ends the locator URL. */
    override fun playLive(metadata: Player2.DrmInfo, url: String, cachingMilliSeconds: Int, programs: List<JSONObject>, callback: (Boolean) -> Unit) {
        // Without an asset id, the whole URL serves as the channel id.
        val channelId = metadata.assetId ?: url
        // For example, a URL ending in /105 gives 105, and a non-numeric last segment gives 0.
        val lcn = url.substringAfterLast('/').toIntOrNull() ?: 0
        launch { playLive(channelId, lcn, callback) }
    }

    override fun playRecording(metadata: Player2.DrmInfo, callback: (Boolean) -> Unit) {
        // A missing asset id is passed on as an empty string.
        launch { playRecording(metadata.assetId.orEmpty(), callback) }
    }

    override fun stateFlow(dispatcher: CoroutineDispatcher): Flow<MediaClient.State> = channelFlow {
        // isActive here belongs to the producer scope, so polling stops when collection is
        // cancelled. flowOn moves this loop onto dispatcher, while the mapping below runs in the
        // collector's context.
        while (isActive) StatusCoroutine(this@RemoteMediaClient).invokeSuspend(this)
    }.flowOn(dispatcher).map { state ->
        when (state) {
            // Unavailable maps to Idle, any Paused to Paused, and every other state, Playing
            // included, to Ready.
            PlayerStatus.State.Unavailable -> MediaClient.State.Idle
            is PlayerStatus.State.Paused -> MediaClient.State.Paused
            else -> MediaClient.State.Ready
        }
    }

    companion object {
        @JvmStatic
        suspend fun getStatus(client: RemoteMediaClient): PlayerStatus.State = client.getStatusInternal()

        suspend fun updateState(client: RemoteMediaClient): PlayerStatus.State = client.updateState()
    }

    enum class RemoteKey(val value: String) {
        POWER("on_off"),
        UP("up"),
        DOWN("down"),
        LEFT("left"),
        RIGHT("right"),
        OK("ok"),
        PLAY_PAUSE("play_pause"),
        BACK("back"),
        MENU("menu"),
        RWD("prev"),
        FFW("next"),
        MUTE("mute");
    }

    /**
     * Level 0 with muted false is also what volume2 returns on failure.
     */
    data class Volume(val level: Int, val muted: Boolean)

    /**
     * Each access builds a new SupervisorJob on Dispatchers.Main, so coroutines launched by
     * separate calls share no parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
}
