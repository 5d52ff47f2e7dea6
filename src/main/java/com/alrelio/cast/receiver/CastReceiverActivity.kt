/*
 * Runs the Cast Connect receiver screen, linking the Cast receiver context and media manager to
 * the player and talking to senders on the namespace urn:x-cast:com.alrelio.cast. onCreate
 * registers the sender event callback, the namespace message handler, the media load callback and
 * a process lifecycle observer, and onDestroy removes each of them. The receiver context starts
 * and stops as the whole app enters and leaves the foreground, with receiverStarted keeping those
 * calls paired. Load requests go to the main thread and are answered through a task. Player state
 * changes are posted to the UI thread as media status updates.
 */
package com.alrelio.cast.receiver

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.lang.ref.WeakReference
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.cast2.MediaLoadRunnable
import app.cast2.StartPelritecSessionCoroutine
import com.alrelio.raltetro.R
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.tv.CastReceiverContext
import com.google.android.gms.cast.tv.SenderDisconnectedEventInfo
import com.google.android.gms.cast.tv.SenderInfo
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.cast.tv.media.MediaLoadCommandCallback
import com.google.android.gms.cast.tv.media.MediaManager
import app.cast3.CastMessageHandler
import com.google.android.gms.cast.tv.media.ResumeSessionRequestData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.alrelio.player.common.model.content.ContentMetadata
import app.core.MainApplication
import app.diamond.DeviceSession
import events.PlayerAskFinishEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import player.QueueState
import player.SessionState
import androidx.databinding.Observable
import timber.log.Timber
import app.cast.CastUtils
import java.util.Timer

class CastReceiverActivity: FragmentActivity(R.layout.cast_receiver_activity) {

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Each margin value is 0 when its key is absent or CastUtils returns no number for it, and
         * is otherwise truncated to a Long. LOCATION_PLAYBACK_DISABLED is true only for the string
         * "true" in any letter case; a missing key gives false.
         */
        fun buildMediaInfo(mediaInfo: MediaMetadata): ContentMetadata {
            var startMarginDuration = 0L
            if (mediaInfo.containsKey("com.alrelio.cast.metadata.START_MARGIN_DURATION"))
                startMarginDuration = CastUtils.getMetadataNumber(mediaInfo, "com.alrelio.cast.metadata.START_MARGIN_DURATION")?.toLong() ?: 0L
            var startMarginOffset = 0L
            if (mediaInfo.containsKey("com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET"))
                startMarginOffset = CastUtils.getMetadataNumber(mediaInfo, "com.alrelio.cast.metadata.USER_START_MARGIN_OFFSET")?.toLong() ?: 0L
            var endMarginDuration = 0L
            if (mediaInfo.containsKey("com.alrelio.cast.metadata.END_MARGIN_DURATION"))
                endMarginDuration = CastUtils.getMetadataNumber(mediaInfo, "com.alrelio.cast.metadata.END_MARGIN_DURATION")?.toLong() ?: 0L
            var endMarginOffset = 0L
            if (mediaInfo.containsKey("com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET"))
                endMarginOffset = CastUtils.getMetadataNumber(mediaInfo, "com.alrelio.cast.metadata.USER_END_MARGIN_OFFSET")?.toLong() ?: 0L
            val mediaMetadata = ContentMetadata.Builder().apply {
                title = mediaInfo.getString("com.google.android.gms.cast.metadata.TITLE")
                subtitle = mediaInfo.getString("com.google.android.gms.cast.metadata.SUBTITLE")
                imageUrls = mediaInfo.images.mapNotNull {
                    it.url.toString()
                }
                sectionStartAbsoluteTime = mediaInfo.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_ABSOLUTE_TIME")
                sectionDuration = mediaInfo.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION")
                this.startMarginDuration = startMarginDuration
                this.startMarginOffset = startMarginOffset
                this.endMarginDuration = endMarginDuration
                this.endMarginOffset = endMarginOffset
                locationPlaybackDisabled = java.lang.Boolean.parseBoolean(mediaInfo.getString("com.alrelio.cast.metadata.LOCATION_PLAYBACK_DISABLED"))
            }.build()
            return mediaMetadata
        }
    }

    /**
     * Shared by the process lifecycle observer and onDestroy, so castContext.start and stop each
     * run once per transition, however many of those callbacks fire.
     */
    private var receiverStarted = false
    /**
     * Reads the receiver context that Plugin creates at startup, which Plugin does only when cast
     * is enabled in the settings.
     */
    private val castContext: CastReceiverContext = CastReceiverContext.getInstance()
    val mediaManager: MediaManager = castContext.mediaManager
    var timer: Timer? = null
    private val handler = Handler(Looper.getMainLooper())

    private val loadHandler = object : MediaLoadCommandCallback() {
        // Returns at once with a pending task. The runnable posted to the main thread gets the
        // completion source, and the sender's load is answered when that source is completed.
        override fun onLoad(senderId: String?, loadRequestData: MediaLoadRequestData): Task<MediaLoadRequestData> {
            val task = TaskCompletionSource<MediaLoadRequestData>()
            handler.post(MediaLoadRunnable(loadRequestData, this@CastReceiverActivity, task))
            return task.task
        }

        override fun onResumeSession(senderId: String?, resumeSessionRequestData: ResumeSessionRequestData) =
            super.onResumeSession(senderId, resumeSessionRequestData)
    }

    // receives the messages sent on the app's cast namespace
    private val dispatcher = WeakReference(this)

    private val castListener = object : CastReceiverContext.EventCallback() {
        override fun onSenderConnected(message: SenderInfo) {
            this@CastReceiverActivity.sendUserAgentMessage(message.senderId)
        }

        override fun onSenderDisconnected(event: SenderDisconnectedEventInfo) {
            // Only reason code 1 closes the player and this activity; any other disconnect reason
            // leaves playback running.
            if (event.reason != 1) {
                return
            }
            EventBus.getDefault().post(PlayerAskFinishEvent("cast client disconnected by user"))
            finishAfterTransition()
        }
    }

    /**
     * Observes the whole process rather than this activity, so the receiver runs while the app has
     * any started activity.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (!receiverStarted) {
                receiverStarted = true
                Timber.tag("CAST")
                Timber.i("start receiver instance")
                castContext.start()
            }
        }
    
        override fun onStop(owner: LifecycleOwner) {
            if (receiverStarted) {
                receiverStarted = false
                Timber.tag("CAST")
                Timber.i("stop receiver instance")
                castContext.stop()
            }
        }
    }

    val queueListener = object: Observable.OnPropertyChangedCallback(){
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // The cast throws ClassCastException if this callback is ever registered on an
            // observable other than QueueState.
            sender as QueueState
            // runOnUiThread runs the status runnable with code 1 at once when already on the UI
            // thread, and posts it otherwise.
            this@CastReceiverActivity.runOnUiThread(androidx.fragment.app.MediaStatusRunnable(1, this@CastReceiverActivity, sender))
        }
    }

    val sessionListener = object: Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            sender as SessionState
            this@CastReceiverActivity.runOnUiThread(androidx.fragment.app.MediaStatusRunnable(7, this@CastReceiverActivity, sender))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        castContext.registerEventCallback(castListener)

        // receive the messages sent on the app's cast namespace
        Preconditions.checkNotEmpty("urn:x-cast:com.alrelio.cast")
        Preconditions.checkNotNull(dispatcher)
        val messageHandler = CastMessageHandler(dispatcher)
        // Messages on the custom namespace go to CastMessageHandler; onDestroy removes the
        // listener for the same namespace string.
        castContext.setMessageReceivedListener("urn:x-cast:com.alrelio.cast", messageHandler)

        // onDestroy clears this, so the media manager no longer refers to this activity.
        mediaManager.setMediaLoadCommandCallback(loadHandler)

        // An observer added while the process is already started receives onStart at once, which
        // starts the receiver.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onStart() {
        super.onStart()
        val intent = intent
        // Passes the launching intent to the media manager so any load request it carries is
        // handled; onNewIntent does the same for intents that reach an existing instance.
        mediaManager.onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mediaManager.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        detachListeners()
        // Drops load runnables still waiting on the main thread, so none runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        mediaManager.setMediaLoadCommandCallback(null)
        castContext.removeMessageReceivedListener("urn:x-cast:com.alrelio.cast")
        castContext.unregisterEventCallback(castListener)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        // The process observer was removed above, so the receiver is stopped here if it is still
        // running.
        if (receiverStarted) {
            receiverStarted = false
            Timber.tag("CAST")
            Timber.i("stop receiver instance")
            castContext.stop()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1, player listeners are detached, the media status is reset from an
        // autoplay load with current time -1, and the result is broadcast to senders.
        if (requestCode == 1) {
            detachListeners()
            val playbackResponse = MediaLoadRequestData.Builder().setAutoplay(true).setCurrentTime(-1L).build()
            mediaManager.setDataFromLoad(playbackResponse)
            mediaManager.broadcastMediaStatus()
        }
    }

    /**
     * Unhooks both player state listeners from the application's player view model, cancels and
     * purges the timer, then clears the field; a null timer is skipped.
     */
    fun detachListeners() {
        val playerViewModel = MainApplication.getInstance().playerViewModel
        playerViewModel.queueState.removeOnPropertyChangedCallback(queueListener)
        playerViewModel.sessionState.removeOnPropertyChangedCallback(sessionListener)
        timer?.let {
            it.cancel()
            it.purge()
        }
        timer = null
    }

    /**
     * Starts the game session a sender asked for through the pelritec playback handler, and
     * answers that sender with the session.
     */
    fun startPelritecSession(params: JSONObject, sessionId: String?) {
        StartPelritecSessionCoroutine(this, params, sessionId, null).invokeSuspend(Unit)
    }

    fun sendUserAgentMessage(clientId: String?) {
        // Builds {"type":"userAgent","message":<user agent>} and sends it to the given sender on
        // the custom namespace; every newly connected sender gets one.
        val messageObject = JSONObject().apply {
            put("type", "userAgent")
            put("message", DeviceSession.getInstance(this@CastReceiverActivity).userAgent)
        }

        val message = messageObject.toString()
        castContext.sendMessage("urn:x-cast:com.alrelio.cast", clientId, message)
    }

    fun sendMessage(clientId: String?, type: String?, payload: Any?) {
        // org.json drops a key whose value is put as null, so a null type or payload leaves that
        // key out. For example, type "state" with payload "ok" gives
        // {"type":"state","payload":"ok"}.
        val stateObject = JSONObject().apply {
            put("type", type)
            put("payload", payload)
        }

        val message = stateObject.toString()
        castContext.sendMessage("urn:x-cast:com.alrelio.cast", clientId, message)
    }
}
