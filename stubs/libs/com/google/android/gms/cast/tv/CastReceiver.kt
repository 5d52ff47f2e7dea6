/*
 * Stand-in for the Google Cast TV receiver SDK (com.google.android.gms.cast.tv,
 * play-services-cast-tv), which no registry here serves. A Cast Connect receiver is reached by
 * senders through Google Play services on the TV; this stand-in runs in the process with no sender:
 * it keeps the receiver's options, running state, event callbacks and namespace listeners, hands
 * messages and sender events to them, and keeps the messages sent back. Only the members the app
 * calls.
 */
package com.google.android.gms.cast.tv

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.cast.tv.media.MediaManager

/** Supplies the receiver options; the app names its provider class in its manifest meta-data. */
interface ReceiverOptionsProvider {
    fun getOptions(context: Context): CastReceiverOptions
}

class CastReceiverOptions private constructor(
    val statusText: String?, val customNamespaces: List<String>, val versionCode: Int
) {
    class Builder(context: Context) {
        private var statusText: String? = null
        private var customNamespaces: List<String> = emptyList()
        private var versionCode = 0
        fun setStatusText(text: String?) = apply { statusText = text }
        fun setCustomNamespaces(namespaces: List<String>) = apply { customNamespaces = namespaces }
        fun setVersionCode(code: Int) = apply { versionCode = code }
        fun build() = CastReceiverOptions(statusText, customNamespaces, versionCode)
    }
}

class SenderInfo(val senderId: String)

class SenderDisconnectedEventInfo(val senderInfo: SenderInfo, val reason: Int) {
    companion object {
        const val REASON_UNKNOWN = 0
        const val REASON_REQUESTED_BY_SENDER = 1
        const val REASON_ERROR = 2
    }
}

class CastReceiverContext private constructor(val context: Context, val options: CastReceiverOptions) {

    open class EventCallback {
        open fun onSenderConnected(senderInfo: SenderInfo) {}
        open fun onSenderDisconnected(eventInfo: SenderDisconnectedEventInfo) {}
    }

    fun interface MessageReceivedListener {
        fun onMessage(namespace: String, senderId: String?, message: String)
    }

    val mediaManager = MediaManager()
    private val eventCallbacks = ArrayList<EventCallback>()
    private val listeners = HashMap<String, MessageReceivedListener>()
    private val senders = LinkedHashSet<String>()

    /** The messages sent to senders, as namespace, sender id (null for all) and text. */
    val sentMessages = ArrayList<Triple<String, String?, String>>()

    var isStarted = false
        private set

    fun start() { isStarted = true }

    fun stop() { isStarted = false }

    fun registerEventCallback(callback: EventCallback) { eventCallbacks.add(callback) }

    fun unregisterEventCallback(callback: EventCallback) { eventCallbacks.remove(callback) }

    fun setMessageReceivedListener(namespace: String, listener: MessageReceivedListener) {
        require(namespace in options.customNamespaces) { "Namespace $namespace is not in the receiver options" }
        listeners[namespace] = listener
    }

    fun removeMessageReceivedListener(namespace: String) { listeners.remove(namespace) }

    fun sendMessage(namespace: String, senderId: String?, message: String) {
        sentMessages.add(Triple(namespace, senderId, message))
    }

    /** A sender's message, as Google Play services hands it to a started receiver. */
    fun onMessageReceived(namespace: String, senderId: String, message: String) {
        if (!isStarted) return
        onSenderConnected(senderId)
        listeners[namespace]?.onMessage(namespace, senderId, message)
    }

    /** A sender connects, before its first message or load (the media manager's load intent names it); the callbacks hear of it once. */
    fun onSenderConnected(senderId: String) {
        if (senders.add(senderId)) eventCallbacks.toList().forEach { it.onSenderConnected(SenderInfo(senderId)) }
    }

    /** A connected sender leaves, for a reason of SenderDisconnectedEventInfo's; one that is not connected changes nothing. */
    fun onSenderDisconnected(senderId: String, reason: Int) {
        if (!senders.remove(senderId)) return
        val event = SenderDisconnectedEventInfo(SenderInfo(senderId), reason)
        eventCallbacks.toList().forEach { it.onSenderDisconnected(event) }
    }

    companion object {
        private var instance: CastReceiverContext? = null

        /** Reads the options from the provider the manifest names (RECEIVER_OPTIONS_PROVIDER_CLASS_NAME). */
        @JvmStatic
        fun initInstance(context: Context) {
            if (instance != null) return
            val app = context.applicationContext
            val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            val name = info.metaData?.getString("com.google.android.gms.cast.tv.RECEIVER_OPTIONS_PROVIDER_CLASS_NAME")
                ?: throw IllegalStateException("The receiver options provider is not named in the manifest")
            val provider = Class.forName(name).getDeclaredConstructor().newInstance() as ReceiverOptionsProvider
            instance = CastReceiverContext(app, provider.getOptions(app))
        }

        @JvmStatic
        fun getInstance(): CastReceiverContext =
            instance ?: throw IllegalStateException("CastReceiverContext.initInstance was not called")
    }
}
