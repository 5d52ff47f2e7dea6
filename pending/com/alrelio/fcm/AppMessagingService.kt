package com.alrelio.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.j_2
import androidx.core.content.ContextCompat

import com.google.android.gms.internal.cast.n0_2
import com.google.firebase.messaging.FirebaseMessagingService

import fh.PushMessage

import app.common.PushTokenHolder

import kp.Colors
import kp.Drawables
import com.alrelio.raltetro.R.string as Strings

import n.CompactMap

import com.bumptech.glide.request.RequestFutureTarget as LoadFuture

import com.bumptech.glide.util.Executors as LoadExecutors

import app.events.Logger2 as Logger

/**
 * Shows notifications for incoming push messages, loading the optional image with Glide.
 */
class AppMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(msg: PushMessage) {
        val data = msg.bundle
        // A message without a notification payload gets one built from its data bundle when n0_2.t
        // accepts that bundle; otherwise nothing below runs.
        if (msg.notification == null && n0_2.t(data)) {
            msg.notification = PushMessage.Notification(n0_2(data))
        }

        // NOTE: we only support notification messages in app (not data messages)
        msg.notification?.let {
            val channelId = it.channelId

            // Notifications without a channel id are dropped without being shown or logged.
            if (channelId != null) {
                // The map is built only once per message, from String values only, leaving out
                // transport keys ("google." and "gcm." prefixes, from, message_type,
                // collapse_key).
                if (msg.dataMap == null) {
                    msg.dataMap = CompactMap<String, String>().apply {
                        data.keySet().forEach {
                            val v = data.get(it)
                            if (v is String && !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" && it != "message_type" && it != "collapse_key") {
                                put(it, v)
                            }
                        }
                    }
                }
                // Null when the sender set no "deeplinkUrl" key.
                val deeplinkUrl = msg.dataMap["deeplinkUrl"] as String?

                // deep link url may be missing, so fall back to the default website url
                val deeplinkUri = deeplinkUrl?.let { deeplinkUrl ->
                    Uri.parse(deeplinkUrl)
                } ?: Uri.Builder().scheme("https").authority(getString(Strings.website_host)).path("/").build()

                // Any failure while building or posting is only logged, so one bad message never
                // escapes onMessageReceived.
                try {
                    showNotification(it.title, it.body, it.imageUrl?.let { Uri.parse(it) }, channelId, deeplinkUri)
                } catch (ex: Exception) {
                    Logger.tree.error(ex, "Failed to generate notification from message")
                }
            }
        }
    }

    /**
     * Each new token overwrites the stored one; only the latest is kept.
     */
    override fun onNewToken(token: String) {
        PushTokenHolder.token = token
    }

    fun showNotification(title: String?, body: String?, imageUri: Uri?, channelId: String, deeplinkUri: Uri) {
        // NEW_TASK is needed because the activity is started from a service context, not an
        // activity.
        val intent = Intent(Intent.ACTION_VIEW, deeplinkUri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Every notification uses request code 0, and ONE_SHOT lets the intent fire only once.
        // From Android S on, a mutability flag is mandatory, hence IMMUTABLE.
        val pendingIntent: PendingIntent =
                PendingIntent.getActivity(this, 0, intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                } else {
                    PendingIntent.FLAG_ONE_SHOT
                })

        // Priority 1 is high. The vibration pattern alternates off and on: wait 1s, vibrate 1s,
        // wait 1s, vibrate 1s.
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(Drawables.ic_notification_logo)
            .setColor(ContextCompat.getColor(this, Colors.ic_launcher_background))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body)) // expandable
            .setPriority(1)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000))
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist before notify, or the notification is not shown on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // notification channels only exist from Android O on
            j_2.f()
            notificationManager.createNotificationChannel(j_2.k(channelId))
        }

        // Nothing is posted here; ImageLoadListener posts the notification once the image load
        // succeeds or fails.
        val request = com.bumptech.glide.Glide.b(this).c(this).l()
        val requestWithUri = request.N(imageUri)
        val requestWithResourceUri =
            if (imageUri != null && ContentResolver.SCHEME_ANDROID_RESOURCE == imageUri.scheme)
                request.G(requestWithUri) else requestWithUri
        val future = requestWithResourceUri
            .D(ImageLoadListener(notificationManager, builder))
        val futureTarget = LoadFuture<Bitmap?>()
        future.K(futureTarget, futureTarget, future, LoadExecutors.defaultExecutor)
    }
}
