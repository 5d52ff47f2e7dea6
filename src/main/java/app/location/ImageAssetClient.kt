/*
 * Resolves image URLs by asking the platform API for image metadata and reading its url, and fills
 * braced placeholders in URL templates. getImageUrl passes the requested size through
 * floorToMultiple with 8 and picks a variant: dk or lt from the theme when a variant is wanted but
 * unnamed, otherwise the given name or "default". It tries the variant metadata request first and
 * falls back to the plain one. Both request helpers build an ordered parameter map for
 * createRequest under a fixed request name and turn any exception into null.
 */
package app.location

import android.content.Context
import app.feed10.ProgramDetailsFormatter
import app.net.converter.PlatformApiHelper
import app.service.ServiceLocator
import com.alrelio.raltetro.base.data.model.UrlParam
import app.content.MediaProvider

object ImageAssetClient : PlatformApiHelper(), MediaProvider {

    // Substitutes each "{name}" placeholder of the url with its resolved value
    @JvmStatic
    fun replaceUrlParams(
        url: String?,
        params: List<UrlParam>,
        values: LinkedHashMap<String, Any>?,
    ): String? {
        // A null values map becomes one holding only noListAlias=true, so resolveParamValue always
        // receives a map.
        val resolvedValues = values ?: linkedMapOf<String, Any>("noListAlias" to true)
        var result = url
        for (param in params) {
            // The safe call keeps a null url null on every pass, and String.replace swaps every
            // occurrence of the braced name; a null resolved value makes !! throw.
            result = result?.replace(
                "{${param.name}}",
                PlatformApiHelper.resolveParamValue(param.value, resolvedValues)!!,
            )
        }
        return result
    }

    override fun getImageUrl(
        context: Context,
        imageAssetId: String?,
        imageWidth: Int,
        imageHeight: Int,
        imageVariant: Boolean,
        imageVariantName: String?,
    ): String? {
        // A null asset id returns before any size math or request is made.
        if (imageAssetId == null) return null

        val safeWidth = ProgramDetailsFormatter.floorToMultiple(imageWidth.toLong(), 8)
        val safeHeight = ProgramDetailsFormatter.floorToMultiple(imageHeight.toLong(), 8)

        return when {
            imageVariant && imageVariantName == null -> {
                // Auto-detect dark/light theme
                val appTheme = ServiceLocator.getInstance(context)
                val isDark = appTheme.isDarkTheme
                // Example: in dark theme, asset "hero" first requests variant dk, then plain
                // metadata for asset id "hero_dk".
                val resolvedVariant = if (isDark) "dk" else "lt"
                val result = fetchImageWithVariantMetadata(
                    imageAssetId, resolvedVariant, safeWidth, safeHeight
                )
                result?.url ?: run {
                    // Fallback: try non-variant endpoint
                    fetchImageMetadata(
                        safeWidth, safeHeight, "${imageAssetId}_$resolvedVariant"
                    )?.url
                }
            }
            else -> {
                // Reached when no variant is wanted or a name is given; the fallback then uses the
                // asset id unchanged.
                val variant = imageVariantName ?: "default"
                val result = fetchImageWithVariantMetadata(
                    imageAssetId, variant, safeWidth, safeHeight
                )
                result?.url ?: run {
                    fetchImageMetadata(safeWidth, safeHeight, imageAssetId)?.url
                }
            }
        }
    }

    fun fetchImageMetadata(
        width: Long, height: Long, assetId: String?
    ): PlatformApiHelper.RequestHelper? {
        val params = linkedMapOf<String, Any?>(
            "assetId" to assetId,
            "imageWidth" to width,
            "imageHeight" to height,
        )
        // Any exception from createRequest, not only network errors, yields null, which
        // getImageUrl treats as "try the next request".
        return try {
            createRequest("image_metadata", params)
        } catch (_: Exception) {
            null
        }
    }

    fun fetchImageWithVariantMetadata(
        assetId: String?, variant: String?, width: Long, height: Long
    ): PlatformApiHelper.RequestHelper? {
        val params = linkedMapOf<String, Any?>(
            "assetId" to assetId,
            "imageWidth" to width,
            "imageHeight" to height,
            "imageVariant" to variant,
        )
        return try {
            createRequest("image_with_variant_metadata", params)
        } catch (_: Exception) {
            null
        }
    }

}
