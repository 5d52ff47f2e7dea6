/*
 * Turns a Cast load request into player launch arguments, starts the phone or television player,
 * and reports the load back to the sender. The runnable reads the request's media info, content
 * type, tracks and custom data into a DrmInfo builder. For live streams it also hooks queue and
 * session callbacks and a repeating timer onto the receiver activity. After posting a PiP-close
 * event and queuing the activity start, it updates the media manager's status and completes the
 * task source with the original request.
 */
package app.cast2

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.PlaybackAction
import app.core.MainApplication
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.cast.MediaLoadRequestData
import com.alrelio.cast.receiver.CastReceiverActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import com.alrelio.player.common.Player2
import app.common.CommonAppManager as DeviceProfile
import events.PlayerClosePiPEvent
import org.greenrobot.eventbus.EventBus as c_2
import java.util.Locale
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.events.Logger2 as AppLog
import cast2.CastSessionManager
import app.analytics.PlaybackActionBuilder

class MediaLoadRunnable(
    private val request: MediaLoadRequestData,
    private val activity: CastReceiverActivity,
    private val listener: TaskCompletionSource<MediaLoadRequestData>
) : Runnable {
    override fun run() {
        // Requires media info on the request; if it is absent, the !! throws before the task
        // source is completed.
        val mediaInfo = request.mediaInfo!!

        // A null content ID becomes blank, so both a null and a blank ID fall back to the content
        // URL as the title.
        var title: String? = mediaInfo.contentId ?: ""
        if (title.isNullOrBlank()) {
            title = mediaInfo.contentUrl
        }

        // Stream type 2 is the Cast SDK's live constant; it selects the "live" kind, the
        // queue-section metadata and the timer setup below.
        val isLive = mediaInfo.streamType == 2

        val contentType2 = if (isLive) "live" else "recording"
        var contentType = mediaInfo.contentType
        // Match the lowercased content type against both marker tables.
        val contentId = if (contentType != null) {
            val lowerCase = contentType.lowercase(Locale.ROOT)
            // The first table is searched by value and yields its key; only if nothing matches is
            // the second searched by key. Matching is by substring on the lowercased type, so a
            // marker anywhere in a string like "Application/X-MpegURL; charset=x" still counts.
            Player2.markersByContentType.entries.firstNotNullOfOrNull { entry ->
                if (lowerCase.contains(entry.value)) entry.key else null
            } ?: Player2.contentTypesByMarker.entries.firstNotNullOfOrNull { entry ->
                if (lowerCase.contains(entry.key)) entry.value else null
            }
        } else {
            null
        }
        if (contentId == null) {
            // The content type is not recognized.
            AppLog.log("Unknown content type " + mediaInfo.contentType)
        }

        val tracks = mediaInfo.mediaTracks
        // The language ID comes from the track's content type, not its language tag, and only
        // subtype 2 sets the subtitle flag.
        val embeddedTracks = if (tracks != null) tracks.map { item ->
            val id = item.contentId
            val languageTag = item.language
            val isSubtitle = item.subtype == 2
            val languageId = Player2.getLanguageId(item.contentType)
            Player2.DrmInfo.EmbeddedTrack(languageId, id, languageTag, isSubtitle)
        } else null

        // Live loads build one entry per queue container section, and other loads build one entry
        // from the item metadata; a null result reaches the builder as an empty list.
        val trackMetadataList =
            if (isLive) request.queueData?.containerMetadata?.sections?.map { CastReceiverActivity.buildMediaInfo(it!!) }
            else request.mediaInfo?.metadata?.let { listOf(CastReceiverActivity.buildMediaInfo(it)) }

        val customData = mediaInfo.customData

        val args = Player2.DrmInfo.Builder().apply {
            this.title = title
            this.contentType = contentId
            this.kind = contentType2
            this.source = request.source
            // Each custom-data read is wrapped so that a missing or mistyped key gives null
            // instead of aborting the load.
            this.preferredAudioLanguage = customData?.let {
                try { it.getString("preferredAudioLanguage") } catch (e: Exception) { null }
            }
            this.preferredSubtitlesLanguage = customData?.let {
                try { it.getString("preferredSubtitlesLanguage") } catch (e: Exception) { null }
            }
            this.embeddedTracks = embeddedTracks
            // Comparing with true turns a missing or unreadable flag into false.
            this.useDrmCache = customData?.let {
                try { it.getBoolean("useDrmCache") } catch (e: Exception) { null }
            } == true
            this.protectionSystem = customData?.let {
                try { it.getString("protectionSystem") } catch (e: Exception) { null }
            }
            this.licenseUrl = customData?.let {
                try { it.getString("licenseUrl") } catch (e: Exception) { null }
            }
            this.customData = customData?.let {
                try { it.getString("customData") } catch (e: Exception) { null }
            }
            this.vuDrmToken = customData?.let {
                try { it.getString("vuDrmToken") } catch (e: Exception) { null }
            }
            this.tracks = trackMetadataList ?: listOf()
        }.build()


        // Runs before the live branch re-registers the queue and session callbacks on the
        // activity.
        activity.detachListeners()

        val mediaManager = activity.mediaManager
        if (args.kind == "live") {
            val ownerImpl = MainApplication.instance
            val playerModel = ownerImpl.playerViewModel

            playerModel.queueState.addOnPropertyChangedCallback(activity.queueListener)

            playerModel.sessionState.addOnPropertyChangedCallback(activity.sessionListener)

            // Fires every 1000 ms after a 1000 ms delay and is kept on the activity, so it
            // outlives this runnable.
            val timer = Timer("start-time-in-media")
            timer.schedule(PlaybackTimerTask(activity, playerModel), 1000, 1000)
            activity.timer = timer
        }

        val playerLauncher = if (DeviceProfile(activity).config.isTelevision) {
            PlayerActivityForTelevision.launcher
        } else {
            PlayerActivity2.launcher
        }
        val sessionType = CastSessionManager.currentSessionType(activity)
        Analytics.send(PlaybackActionBuilder().apply {
            setPlayerType(sessionType)
        })

        val options = bundleOf(
            "com.alrelio.raltetro.ui.player.media_item" to args,
            "com.alrelio.raltetro.ui.player.disable_login_state" to true,
            "com.alrelio.raltetro.ui.player.enable_media_session_connector" to true,
            "com.alrelio.raltetro.ui.player.disable_zap_banner" to true
        )

        val playerActivityClass = playerLauncher.activityClass

        // Posted before the new player starts, asking any picture-in-picture player to close.
        c_2.getDefault().post(PlayerClosePiPEvent("user is launching a new Player"))

        // The start is only queued on the main dispatcher, so the status updates and task
        // completion below can run before the activity launches.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.startActivity(Intent(activity, playerActivityClass).putExtras(options))
        }

        mediaManager.setDataFromLoad(request)

        with(mediaManager.mediaStatusModifier) {
            // Commands 1 and 2 are marked supported so that the broadcast status advertises them.
            this.setMediaCommandSupported(1L, true)
            this.setMediaCommandSupported(2L, true)
        }
        mediaManager.broadcastMediaStatus()

        // The sender learns of success only after the status has been broadcast.
        listener.setResult(request)
    }
}

/** The stream the sender asks for: its media's content URL. */
private val MediaLoadRequestData.source: String? get() = mediaInfo?.contentUrl
