/*
 * Stand-in for the Google Cast SDK's UIMediaController (com.google.android.gms.cast.framework.media
 * .uicontroller, play-services-cast-framework), which no registry here serves: it binds views to the
 * media of the current cast session, shows that media's state on them and sends their clicks to the
 * session's RemoteMediaClient. Only the members the app calls.
 */
package com.google.android.gms.cast.framework.media.uicontroller

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.ImageHints

/**
 * Binds views to the current cast session's media and keeps them updated. Each binding becomes a
 * ViewController kept under its view, and its update lambda runs at bind time, on each status from
 * statusCallback, and on session start or end, which this object hears as a session manager
 * listener. Clicks reach the RemoteMediaClient found through the view's controllers. If getting
 * the CastContext throws, the bindings still run but never see a client.
 */
class UIMediaController(val activity: Activity) : SessionManagerListener<CastSession> {
    private val castContext = runCatching { CastContext.getSharedInstance(activity) }.getOrNull()
    private val sessionManager = castContext?.sessionManager
    private val controllers = LinkedHashMap<View, MutableList<UIController>>()

    /** Tells the bound views of each status the session's media client reports. */
    private val statusCallback = object : com.google.android.gms.cast.framework.media.RemoteMediaClient.Callback() {
        override fun onStatusUpdated() = controllers.values.flatten().forEach { it.onMediaStatusUpdated() }
    }

    init {
        sessionManager?.addSessionManagerListener(this, CastSession::class.java)
        sessionManager?.currentCastSession?.let { onSessionStarted(it, it.sessionId ?: "") }
    }

    /** A view bound to the current media: [update] runs on each status change and on session end. */
    private inner class ViewController(val view: View, val update: (UIController) -> Unit) : UIController() {
        override fun onMediaStatusUpdated() = update(this)
        override fun onSessionConnected(castSession: CastSession) {
            super.onSessionConnected(castSession)
            update(this)
        }
        override fun onSessionEnded() {
            super.onSessionEnded()
            update(this)
        }
    }

    fun bindViewToUIController(view: View, controller: UIController) {
        controllers.getOrPut(view) { ArrayList() }.add(controller)
        sessionManager?.currentCastSession?.let { controller.onSessionConnected(it) }
    }

    private fun bind(view: View, update: (UIController) -> Unit) = bindViewToUIController(view, ViewController(view, update).also { update(it) })

    fun bindViewVisibilityToMediaSession(view: View, invisibleState: Int) =
        bind(view) { view.visibility = if (it.remoteMediaClient?.hasMediaSession() == true) View.VISIBLE else invisibleState }

    fun bindViewToLaunchExpandedController(view: View) {
        view.setOnClickListener {
            castContext?.castOptions?.castMediaOptions?.expandedControllerActivityClassName?.let { name ->
                activity.startActivity(android.content.Intent().setClassName(activity, name))
            }
        }
        bind(view) { view.isEnabled = it.remoteMediaClient?.hasMediaSession() == true }
    }

    fun bindTextViewToMetadataOfCurrentItem(view: TextView, keysInPreference: List<String>) = bind(view) { controller ->
        val metadata = controller.remoteMediaClient?.mediaInfo?.metadata
        view.text = keysInPreference.firstNotNullOfOrNull { metadata?.getString(it) } ?: ""
    }

    fun bindTextViewToSmartSubtitle(view: TextView) = bindTextViewToMetadataOfCurrentItem(
        view, listOf("com.google.android.gms.cast.metadata.SUBTITLE", "com.google.android.gms.cast.metadata.ARTIST")
    )

    /**
     * Only the placeholder's visibility changes, and the image view is never given a picture,
     * unlike the SDK, which loads the current item's image into it.
     */
    fun bindImageViewToImageOfCurrentItem(view: ImageView, imageHints: ImageHints, placeholderView: View?) = bind(view) {
        val hasImage = it.remoteMediaClient?.mediaInfo?.metadata?.hasImages() == true
        placeholderView?.visibility = if (hasImage) View.GONE else View.VISIBLE
    }

    fun bindImageViewToPlayPauseToggle(
        view: ImageView, playDrawable: Drawable, pauseDrawable: Drawable, stopDrawable: Drawable?,
        loadingIndicator: View?, hideWhenStopped: Boolean
    ) {
        view.setOnClickListener { clientOf(view)?.let { client -> if (client.isPlaying) client.pause() else client.play() } }
        bind(view) { controller ->
            val client = controller.remoteMediaClient
            val active = client?.hasMediaSession() == true
            view.setImageDrawable(if (client?.isPlaying == true) pauseDrawable else playDrawable)
            view.visibility = if (!active && hideWhenStopped) View.INVISIBLE else View.VISIBLE
            view.isEnabled = active
            loadingIndicator?.visibility = View.GONE
        }
    }

    /**
     * No click listener is set, so skip does nothing here, unlike the SDK, which moves the queue
     * to the next or previous item.
     */
    fun bindViewToSkipNext(view: View, invisibleState: Int) = bindQueueStep(view, invisibleState, 1)

    fun bindViewToSkipPrev(view: View, invisibleState: Int) = bindQueueStep(view, invisibleState, -1)

    /** On while the queue holds an item [step] away from the current one (a load queues one item, so none). */
    private fun bindQueueStep(view: View, invisibleState: Int, step: Int) = bind(view) {
        val items = it.remoteMediaClient?.mediaStatus?.queueItemIds.orEmpty()
        val at = items.indexOf(it.remoteMediaClient?.mediaStatus?.currentItemId)
        view.isEnabled = at >= 0 && at + step in items.indices
        view.visibility = if (view.isEnabled) View.VISIBLE else invisibleState
    }

    fun bindViewToRewind(view: View, skipStepMs: Long) = bindSeek(view, -skipStepMs)

    fun bindViewToForward(view: View, skipStepMs: Long) = bindSeek(view, skipStepMs)

    private fun bindSeek(view: View, stepMs: Long) {
        view.setOnClickListener {
            clientOf(view)?.let { client ->
                client.seek(MediaSeekOptions.Builder().setPosition(maxOf(0L, client.approximateStreamPosition + stepMs)).build())
            }
        }
        bind(view) { view.isEnabled = it.remoteMediaClient?.hasMediaSession() == true && it.remoteMediaClient?.isLiveStream == false }
    }

    fun bindImageViewToMuteToggle(view: ImageView) {
        view.setOnClickListener { clientOf(view)?.let { client -> client.setStreamVolume(if (client.streamVolume > 0.0) 0.0 else 1.0) } }
        bind(view) { controller ->
            view.isEnabled = controller.remoteMediaClient?.hasMediaSession() == true
            view.isSelected = controller.remoteMediaClient?.streamVolume == 0.0
        }
    }

    /**
     * Only the enabled state is bound, and a click opens no track chooser here, unlike the SDK.
     */
    fun bindViewToClosedCaption(view: View) =
        bind(view) { view.isEnabled = it.remoteMediaClient?.mediaInfo?.mediaTracks?.isNotEmpty() == true }

    private fun clientOf(view: View) = controllers[view]?.firstNotNullOfOrNull { it.remoteMediaClient }

    /** Unbinds every view and stops following the sessions. */
    fun dispose() {
        sessionManager?.currentCastSession?.remoteMediaClient?.unregisterCallback(statusCallback)
        controllers.values.flatten().forEach { it.onSessionEnded() }
        controllers.clear()
        sessionManager?.removeSessionManagerListener(this, CastSession::class.java)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        session.remoteMediaClient?.registerCallback(statusCallback)
        controllers.values.flatten().forEach { it.onSessionConnected(session) }
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = onSessionStarted(session, "")

    override fun onSessionEnded(session: CastSession, error: Int) {
        session.remoteMediaClient?.unregisterCallback(statusCallback)
        controllers.values.flatten().forEach { it.onSessionEnded() }
    }
}
