package com.alrelio.netbox.remotemediaclient

import android.net.Uri
import com.alrelio.player.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import app.events.Logger2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.upnp.UpnpDevice
import kotlin.coroutines.CoroutineContext

/**
 * With a null config both services are null, and every query logs a warning and returns a fallback
 * value.
 */
class RemoteMediaClient(val config: UpnpDevice?, val baseUrl: String?) : CoroutineScope,
    Player {
    /**
     * One client serves both Retrofit instances, so they share its connection pool.
     */
    private val httpClient = OkHttpClient()
    private val controlService = config?.run {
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
    private val mediaService = config?.run {
        val url = Uri.parse(rootUrl)
        // Only the host of rootUrl is kept; its scheme and port are replaced.
        val baseUrl = Uri.Builder().scheme("http").encodedAuthority("${url.host}:6463").build()
        Retrofit.Builder().apply {
            client(this@RemoteMediaClient.httpClient)
            addConverterFactory(ScalarsConverterFactory.create())
            // Retrofit rejects a base URL not ending in '/'. This local baseUrl shadows the
            // constructor property.
            baseUrl("$baseUrl/")
        }.build().create(DeeplinkApi::class.java)
    }

    private var playerState: Player.Status = Player.Status.Unknown

    suspend fun updateState(): Player.Status {
        // Stores the last fetched status; a failed fetch stores Unknown.
        playerState = getStatus2()
        return playerState
    }

    private suspend fun getVolume2(): Volume {
        if (controlService == null) {
            Logger2.warn("getVolume() called but service is null")
            // A null service and a failed request both report level 0, unmuted.
            return Volume(0, false)
        }

        try {
            return withContext(Dispatchers.IO) {
                controlService.getVolume().let {
                    Volume(it.volume, it.muted)
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
            return Volume(0, false)
        }
    }

    private suspend fun getStatus2(): Player.Status {
        if (controlService == null) {
            Logger2.warn("getStatus() called but service is null")
            return Player.Status.Unknown
        }

        try {
            return withContext(Dispatchers.IO) {
                controlService.getStatus().let {
                    // The status has no mute flag, so muted is always false. A missing powerStatus
                    // counts as on; only STANDBY means off. Seconds become Long milliseconds, e.g.
                    // 90 gives 90000, and missing playback gives 0 and UNKNOWN.
                    Player.Status(
                        volume = it.volume?.let { vol -> Volume(vol, false) },
                        power = it.powerStatus?.usage != PowerStatus.STANDBY,
                        video = MediaProperties(
                            position = it.playback?.let { playback ->
                                playback.positionSecs * 1000L
                            } ?: 0L,
                            duration = it.playback?.let { playback ->
                                playback.lengthSecs * 1000L
                            } ?: 0L,
                            state = it.playback?.let { playback ->
                                MediaState.fromString(playback.status)
                            } ?: MediaState.UNKNOWN,
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            Logger2.error(e)
            return Player.Status.Unknown
        }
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

    data class Volume(val level: Int, val muted: Boolean)

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
}
