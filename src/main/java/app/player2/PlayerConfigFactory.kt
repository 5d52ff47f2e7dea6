/*
 * Builds the player's stream configuration. Each tuning value is read through
 * DebugOptions.ConfigPreferences with a resource id beside it, and then all of them are passed
 * into one Player2.StreamConfig. A new setting needs a read here and a matching named argument in
 * the constructor call. Each call builds a fresh ConfigPreferences and reads every value again,
 * because nothing is kept between calls.
 */
package app.player2

import android.content.Context
import app.common.PrefsStore
import app.diamond.DeviceSession
import app.dms.session.DmsSettingsManager
import com.alrelio.raltetro.R
import app.settings2.DebugOptions
import com.alrelio.player.common.Player2

object PlayerConfigFactory {

    fun createPlayerConfig(context: Context): Player2.StreamConfig {
        // ConfigPreferences is given the DMS settings manager, the prefs store and the app
        // resources. The reads below run inside the with block, so they are called on this
        // instance.
        val configPreferences = DebugOptions.ConfigPreferences(DmsSettingsManager.getInstance(context), PrefsStore.getInstance(context), context.resources)

        return with (configPreferences) {
            // The user agent comes from the device session, not from the preferences.
            val defaultUserAgent = DeviceSession.holder.getInstance(context).userAgent
            // Long reads take a section, a name and a resource id. The boolean calls below name
            // that third argument defaultResource, which marks the resource as the fallback value.
            val connectTimeout = getLongPref("exoplayer", "connectTimeout", R.integer.exoplayer_connect_timeout)
            val readTimeout = getLongPref("exoplayer", "readTimeout", R.integer.exoplayer_read_timeout)
            val globalTimeout = getLongPref("exoplayer", "globalTimeout", R.integer.exoplayer_global_timeout)
            val progressiveConnectTimeout = getLongPref("exoplayer", "progressiveConnectTimeout", R.integer.exoplayer_progressive_connect_timeout)
            val progressiveReadTimeout = getLongPref("exoplayer", "progressiveReadTimeout", R.integer.exoplayer_progressive_read_timeout)
            val bufferDuration = getLongPref("exoplayer", "bufferDuration", R.integer.exoplayer_buffer_duration)
            // The int reads here pass no section, only the key and the resource.
            val liveRetryCount = getIntPref("liveRetryCount", R.integer.exoplayer_live_retry_count)
            val retryCount = getIntPref("retryCount", R.integer.exoplayer_retry_count)
            val minDurationToRetainAfterDiscard = getIntPref("minDurationToRetainAfterDiscard", R.integer.exoplayer_min_duration_to_retain_after_discard)
            val disableDropAfterUpshift = getBooleanPref(configSection = "exoplayer", configName = "disableDropAfterUpshift", defaultResource = R.bool.exoplayer_disable_drop_after_upshift)
            val forceUpshiftAfterMs = getIntPref("forceUpshiftAfterMs", R.integer.exoplayer_force_upshift_after_ms)
            val forceUpshiftAfterMsMax = getIntPref("forceUpshiftAfterMsMax", R.integer.exoplayer_force_upshift_after_ms_max)
            // Float fallbacks come from dimen resources, not from integer ones.
            val forceUpshiftFactor = getFloatPref("exoplayer", "forceUpshiftFactor", R.dimen.exoplayer_force_upshift_factor)
            val useOnlyVideoChunksToEstimateBitrate = getBooleanPref(configSection = "exoplayer", configName = "useOnlyVideoChunksToEstimateBitrate", defaultResource = R.bool.exoplayer_use_only_video_chunks_to_estimate_bitrate)
            val useSlidingTransferWindowToEstimateBitrate = getBooleanPref(configSection = "exoplayer", configName = "useSlidingTransferWindowToEstimateBitrate", defaultResource = R.bool.exoplayer_use_sliding_transfer_window_to_estimate_bitrate)
            val useCustomAdaptiveTrackSelection = getBooleanPref(configSection = "exoplayer", configName = "useCustomAdaptiveTrackSelection", defaultResource = R.bool.exoplayer_custom_adaptive_track_selection)
            val httpBackend = getStringPref(null, "exoplayer", "httpBackend", R.string.exoplayer_http_backend)
            // valueOf needs an exact, case-sensitive constant name. A null from the string read
            // throws at !!, and an unknown name throws from valueOf. Both are caught, so the
            // backend drops to the enum's default.
            val parsedHttpBackend = try {
                Player2.StreamConfig.HttpBackend.valueOf(httpBackend!!)
            } catch (e: Exception) {
                Player2.StreamConfig.HttpBackend.default
            }
            val forceHttp1 = getBooleanPref(configSection = "exoplayer", configName = "forceHttp1", defaultResource = R.bool.exoplayer_force_http_1_1)
            val drmCache = getBooleanPref(configSection = "exoplayer", configName = "drmCache", defaultResource = R.bool.exoplayer_drm_cache)
            val enableParallelChunkLoading = getBooleanPref(configSection = "exoplayer", configName = "enableParallelChunkLoading", defaultResource = R.bool.exoplayer_enable_parallel_chunk_loading)
            // Unlike the other boolean reads, this one passes a preference key first and gives no
            // default resource.
            val enableLogging = getBooleanPref("pref_key_debug_exoplayer_enable_logging", "exoplayer", "enableLogging")
            val volumeMultiplier = getFloatPref("exoplayer", "volumeMultiplier", R.dimen.exoplayer_volume_multiplier)
            // This uses the same key as the line above but in the tvinput section, so the two
            // multipliers are set separately.
            val tvinputVolumeMultiplier = getFloatPref("tvinput", "volumeMultiplier", R.dimen.tvinput_volume_multiplier)


            // The arguments are named, so the order of the reads above does not have to match the
            // constructor.
            Player2.StreamConfig(
                defaultUserAgent = defaultUserAgent,
                connectTimeout = connectTimeout,
                readTimeout = readTimeout,
                globalTimeout = globalTimeout,
                progressiveConnectTimeout = progressiveConnectTimeout,
                progressiveReadTimeout = progressiveReadTimeout,
                bufferDuration = bufferDuration,
                liveRetryCount = liveRetryCount,
                retryCount = retryCount,
                minDurationToRetainAfterDiscard = minDurationToRetainAfterDiscard,
                disableDropAfterUpshift = disableDropAfterUpshift,
                forceUpshiftAfterMs = forceUpshiftAfterMs,
                forceUpshiftAfterMsMax = forceUpshiftAfterMsMax,
                forceUpshiftFactor = forceUpshiftFactor,
                useOnlyVideoChunksToEstimateBitrate = useOnlyVideoChunksToEstimateBitrate,
                useSlidingTransferWindowToEstimateBitrate = useSlidingTransferWindowToEstimateBitrate,
                useCustomAdaptiveTrackSelection = useCustomAdaptiveTrackSelection,
                httpBackend = parsedHttpBackend,
                forceHttp1 = forceHttp1,
                drmCache = drmCache,
                enableParallelChunkLoading = enableParallelChunkLoading,
                enableLogging = enableLogging,
                volumeMultiplier = volumeMultiplier,
                tvinputVolumeMultiplier = tvinputVolumeMultiplier
            )
        }
    }
}
