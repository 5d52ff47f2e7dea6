package app.content

import android.content.Context

/**
 * A source of image URLs for asset ids (the platform's image client), sized to the view and in a
 * named variant, e.g. the dark or light one.
 */
interface MediaProvider {
    fun getImageUrl(
        context: Context,
        imageAssetId: String?,
        imageWidth: Int,
        imageHeight: Int,
        imageVariant: Boolean = false,
        variant: String? = null,
    ): String?
}
