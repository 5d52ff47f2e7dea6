/*
 * Gives the cast framework its options: the receiver id from PlayerCast, the expanded controller
 * as the target for both the controller and notification taps, Android receiver compatibility, and
 * an image picker that chooses artwork by hint type. Extra session providers are built from the
 * builders in SessionProviders, which must be registered before the framework asks for them.
 */
package com.alrelio.cast.provider

import android.content.Context
import cast.SessionProviders
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.alrelio.player.cast.PlayerCast
import com.alrelio.player.cast.ui.ExpandedControllerActivity

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val options = CastOptions.Builder()
            .setReceiverApplicationId(PlayerCast.CastReceiverResolver.getReceiverName(context))
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setImagePicker(ImageSelector())
                    .setExpandedControllerActivityClassName(ExpandedControllerActivity::class.java.name)
                    .setNotificationOptions(
                        NotificationOptions.Builder()
                            .setTargetActivityClassName(ExpandedControllerActivity::class.java.name)
                            .build()
                    )
                    .build()
            )
            .setLaunchOptions(
                LaunchOptions.Builder()
                    .setAndroidReceiverCompatible(true)
                    .build()
            )
            .build()
        return options
    }

    /**
     * Each call builds new providers from every registered builder. An empty list is turned into
     * null, so the framework receives no additional providers.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? =
        SessionProviders.builders.map { it.build() }.ifEmpty { null }


    class ImageSelector : ImagePicker() {
        override fun onPickImage(mediaInfo: MediaMetadata?, hints: ImageHints): WebImage? {
            if (mediaInfo == null) {
                return null
            }
            if (!mediaInfo.hasImages()) {
                return null
            }
            val images = mediaInfo.images
            // With one or two images every hint gets the first one. hasImages has already ruled
            // out an empty list.
            if (images.size < 3) {
                return images[0]
            }
            // Pick an image by the requested image type.
            return when (hints.type) {
                // This path needs at least three images. Types 0 and 3 get images[0], 1 and 2 get
                // images[1], 4 gets images[2], and any other type gets images[0]. For example,
                // three images with type 2 give images[1].
                0,
                3 -> images[0]

                1,
                2 -> images[1]

                4 -> images[2]

                else -> images[0]
            }
        }
    }

}
