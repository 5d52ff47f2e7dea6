package datacollection

import android.content.Context
import app.diamond.AuthInterceptor
import app.dms.session.DmsSettingsManager
import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper
import com.alrelio.datacollection.ntg.DispatchTask
import com.alrelio.datacollection.ntg.EventHubClient
import com.alrelio.datacollection.ntg.PlayerStateReporter
import com.alrelio.datacollection.ntg.ReportTask
import okhttp3.OkHttpClient
import java.util.Timer

/**
 * A [PlayerStateReporter] setup.
 *
 * <h3>Events</h3>
 *
 * It is expected that each supported event specifies an `enabled` setting.
 * When an event does not have enabled set to `true` it will be removed from
 * the list of enabled events.
 */
object DataCollectionSetup {

    public fun configure(context: Context) {
        // Bail if we have no data to operate on.
        val dms = DmsSettingsManager.getInstance(context)
        // Returns without stopping the reporter, so any earlier configuration stays in effect.
        if (dms.settings.isEmpty() || DmsSettingsManager.getInstance(context).endpoints == null) {
            return
        }

        // Stop measurements if collection is disabled or this client is sampled out.
        val dataCollectionSampling = dms.getInt(100, "datacollection", "sampling")
        // samplingBucket is drawn once from 1..100 per process. With sampling 30, only buckets 1
        // to 30 continue, about 30% of clients. The default of 100 keeps every client.
        if (!dms.getBoolean("datacollection", "enabled", false)
            || samplingBucket > dataCollectionSampling
        ) {
            PlayerStateReporter.stop()

            // No further setup is necessary since we won't be running.
            return
        }

        // Disable events that have not been flagged explicitly.
        val dmsSections = DmsSettingsManager.getInstance(context)

        for (event in PlayerStateReporter.enabledEvents) {
            // An event stays enabled only if its own "datacollection.<event>" section sets enabled
            // to true. A missing setting removes it.
            if (!dmsSections.getBoolean("datacollection.${event}", "enabled", false)) {
                PlayerStateReporter.mutableEnabledEvents.remove(event)
            }
        }

        // Restrict the allowed stream types.
        val dmsManager = DmsSettingsManager.getInstance(context)
        val dmsStreamTypes = dmsManager.getRawValue("datacollection.v1_playerState", "streamTypes")
        val streamTypes = dmsStreamTypes?.let {
            // Entries are trimmed, so "a, b" yields "b".
            it.split(",").map { s -> s.trim() }
        }

        streamTypes?.let {
            // This only adds. Types from earlier calls are never removed here.
            PlayerStateReporter.allowedStreamTypes.addAll(it)
        }

        val dmsSettings = DmsSettingsManager.getInstance(context)
        val builder = HttpClientProvider.newClientBuilder(false, false)
        builder.addInterceptor(AuthInterceptor(true))
        val httpClient: OkHttpClient = builder.build()

        // A failed lookup becomes null and only skips the stream that needs that endpoint.
        val hotEndpoint = try {
            PlatformApiHelper.PlatformApiUtils.resolveEndpoint("hot_stack", null)
        } catch (e: Exception) {
            null
        }
        val coldEndpoint = try {
            PlatformApiHelper.PlatformApiUtils.resolveEndpoint("cold_stack", null)
        } catch (e: Exception) {
            null
        }
        val collectorEndpoint = try {
            PlatformApiHelper.PlatformApiUtils.resolveEndpoint("collector_id", null)
        } catch (e: Exception) {
            null
        }

        // Get the general configuration settings before updating any streams.
        // Configure the speed reporting first.
        val speedMaxFlushSize: Int = dmsSettings.getInt(100, "datacollection.speed", "maxflushsize")
        val speedMaxFlushDelay: Long = dmsSettings.getLong(100, "datacollection.speed", "maxflushdelay")
        val speedCollectorId = collectorEndpoint?.uri

        val hotCollectorUrl = hotEndpoint?.uri
        val hotSasDelay = dmsSettings.getLong(86_400L, "datacollection.speed", "sasdelay")
        val hotApiKey = hotEndpoint?.apiKeyId
        // If the endpoint is absent, the stream is skipped below anyway, because its api key is
        // null.
        val hotSasKey = dmsSettings.getRawValue("platform.sas", hotEndpoint?.apiKeyId ?: "")
        val batchMaxFlushSize = dmsSettings.getInt(100, "datacollection.batch", "maxflushsize")
        // Batch reporting flush delay in seconds
        val batchMaxFlushDelay = dmsSettings.getLong(100, "datacollection.batch", "maxflushdelay")

        val batchCollectorId = collectorEndpoint?.uri
        val batchCollectorUrl = coldEndpoint?.uri
        val batchSasDelay = dmsSettings.getLong(86_400L, "datacollection.batch", "sasdelay")
        val batchApiKey = coldEndpoint?.apiKeyId
        val batchSasKey = dmsSettings.getRawValue("platform.sas", coldEndpoint?.apiKeyId ?: "")
        val realm = dmsSettings.getRawValue("platform", "realm")

        val startStream = PlayerStateReporter.client
        // Flush delays are seconds turned into milliseconds, so the default 100 gives 100_000. The
        // uploader is set even when the client below is not built.
        startStream?.reconfigure(speedMaxFlushSize, "speed", speedMaxFlushDelay * 1000.toLong())

        // Set up the speed stream DataCollection client.
        if ((speedCollectorId != null) && (hotCollectorUrl != null) &&
            (hotApiKey != null) && (hotSasKey != null) && (realm != null)) {
            // Built only when all five values are present. Otherwise the previous filter is left
            // in place.
            PlayerStateReporter.stopFilter = EventHubClient(
                httpClient,
                speedCollectorId,
                hotCollectorUrl,
                hotSasDelay,
                hotApiKey,
                hotSasKey,
                realm,
                PlayerStateReporter.currentChannelId,
                PlayerStateReporter.currentProgramId,
                PlayerStateReporter.currentLocationId
            )
        }

        // Next, set up the batch reporting.
        val endStream = PlayerStateReporter.client
        endStream?.reconfigure(batchMaxFlushSize, "batch", batchMaxFlushDelay * 1000.toLong())
        if ((batchCollectorId != null) && (batchCollectorUrl != null) &&
            (batchApiKey != null) && (batchSasKey != null) && (realm != null)) {
            PlayerStateReporter.startFilter = EventHubClient(
                httpClient,
                batchCollectorId,
                batchCollectorUrl,
                batchSasDelay,
                batchApiKey,
                batchSasKey,
                realm,
                PlayerStateReporter.currentChannelId,
                PlayerStateReporter.currentProgramId,
                PlayerStateReporter.currentLocationId
            )
        }
    }

    /**
     * Schedules the logPlayerState task on provided interval.
     * In addition to periodic reporting an immediate event is logged (when first scheduled).
     * In addition schedules are defined by the `datacollection.v1_playerState`.`rampup`
     * parameter (comma-separated list of times after scheduling in seconds at which subsequent
     * log events should be scheduled).
     *
     * @param source the source of player state recording
     */
    public fun schedulePlayerStateLogs(source: () -> PlayerStateReporter.PlayerState) {
        val dms = DmsSettingsManager.getDefault()
        // Non-numeric entries are dropped, so "10,x,60" gives [10, 60].
        val schedules = dms.getString("datacollection.v1_playerState", "rampup", "")
            .split(",")
            .mapNotNull { v -> v.toLongOrNull() }
        val sampleMillis = dms.getLong(0, "datacollection.v1_playerState", "frequency")

        if (!PlayerStateReporter.mutableEnabledEvents.contains("v1_playerState")) {
            return
        } else if (schedules.isEmpty() || sampleMillis == 0L) {
            // The event is removed rather than skipped, so later calls return at the first check.
            PlayerStateReporter.mutableEnabledEvents.remove("v1_playerState")
            return
        }

        // Keep track of when we've started playback.
        PlayerStateReporter.startTimeMillis = android.os.SystemClock.elapsedRealtime()

        // Report the initial state of player once.
        PlayerStateReporter.sendPlayerState(
            source(),
            PlayerStateReporter.PlaybackState.Start.state
        )

        // Schedule the rampup reports.
        synchronized(PlayerStateReporter.timers) {
            val tasks = schedules.map { delay ->
                Timer("timer-logPlayerState-${delay}").also { timer ->
                    val task = DispatchTask(source)

                    // Each rampup entry gets its own one-shot Timer thread. A delay of 30 fires
                    // after 30_000 ms.
                    timer.schedule(task, delay * 1000)
                }
            }

            // Keep track of the timers.
            PlayerStateReporter.timers.addAll(tasks)

            // Schedule the sampling.
            val period = sampleMillis * 1000
            // The frequency is multiplied by 1000 like the rampup delays, so 5 gives 5_000.
            val interval = Timer("timer-logPlayerState-sampling")
            val task = ReportTask(source)

            interval.schedule(task, period, period)

            PlayerStateReporter.timers.add(interval)
        }
    }

    /// A sampling bucket used to disable taking measurements.
    val samplingBucket: Int = (1..100).random()

}
