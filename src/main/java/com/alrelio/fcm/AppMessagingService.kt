package com.alrelio.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import android.app.NotificationChannel
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService

import com.google.firebase.messaging.RemoteMessage as PushMessage

import app.common.PushTokenHolder

import com.alrelio.raltetro.R.color as Colors
import com.alrelio.raltetro.R.drawable as Drawables
import com.alrelio.raltetro.R.string as Strings

import app.events.Logger2 as Logger

/**
 * Shows notifications for incoming push messages, loading the optional image with Glide.
 */
class AppMessagingService: com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(msg: PushMessage) {
        // A message without a notification payload gets one built from its data bundle when the
        // bundle holds one (RemoteMessage.getNotification); otherwise nothing below runs.

        // NOTE: we only support notification messages in app (not data messages)
        msg.notification?.let {
            val channelId = it.channelId

            // Notifications without a channel id are dropped without being shown or logged.
            if (channelId != null) {
                // The data map holds the String values only, leaving out transport keys ("google."
                // and "gcm." prefixes, from, message_type, collapse_key).
                // Null when the sender set no "deeplinkUrl" key.
                val deeplinkUrl = msg.data["deeplinkUrl"]

                // deep link url may be missing, so fall back to the default website url
                val deeplinkUri = deeplinkUrl?.let { deeplinkUrl ->
                    Uri.parse(deeplinkUrl)
                } ?: Uri.Builder().scheme("https").authority(getString(Strings.website_host)).path("/").build()

                // Any failure while building or posting is only logged, so one bad message never
                // escapes onMessageReceived.
                try {
                    showNotification(it.title, it.body, it.imageUrl, channelId, deeplinkUri)
                } catch (ex: Exception) {
                    Logger.logError(ex, "Failed to generate notification from message")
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
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000))
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist before notify, or the notification is not shown on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // notification channels only exist from Android O on
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            )
        }

        // Nothing is posted here; ImageLoadListener posts the notification once the image load
        // succeeds or fails.
        val request = com.bumptech.glide.Glide.with(this).asBitmap()
        val requestWithUri = request.load(imageUri)
        val future = requestWithUri
            .listener(ImageLoadListener(notificationManager, builder))
        future.submit()
    }
}
