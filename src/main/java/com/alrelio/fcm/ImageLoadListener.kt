package com.alrelio.fcm

import android.app.NotificationManager
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.request.target.Target

import com.bumptech.glide.load.DataSource

import com.bumptech.glide.load.engine.GlideException

/**
 * Utility class to load images into notifications.
 *
 * @param manager              Notification manager to use to send the new notification to.
 * @param builder              Notification builder - should already have the text and other stuff set.
 */
class ImageLoadListener(
        private val manager: NotificationManager,
        private val builder: NotificationCompat.Builder
)
    : RequestListener<Bitmap> {

    /**
     * Falls back to the builder's text-only notification, so a failed image load never suppresses
     * the message.
     */
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean) =
        false.apply {
            // fallback to original notification, without image
            manager.notify(0, builder.build())
        }

    /**
     * setStyle replaces the BigTextStyle set earlier, so the expanded view shows the picture
     * instead of the full body text.
     */
    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean) =
            true.apply {
                builder
                        .setLargeIcon(resource)
                        .setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
                // Both paths use id 0, so each push replaces any notification from this listener
                // still on screen.
                manager.notify(0, builder.build())
            }
}
