package app.feed10

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A stream picked for playback from a location's playback URL: its format, path and DRM, and the
 * parameters the URL resolved to (with "entitlement", "customData", "service" and "url" when the
 * stream is handed out by the entitlement service).
 */
@Parcelize
data class PlaybackData(
    val streamFormat: String?,
    val path: String?,
    val drmType: String?,
    val laUrl: String? = null,
    val customData: String? = null,
    val subtitles: @RawValue List<Any?>? = null,
    val headers: Map<String, String>? = null,
    val parameters: @RawValue Map<String, Any?>? = null,
) : Parcelable {
    /** True when the stream URL comes from an entitlement request. */
    val needsEntitlement: Boolean
        get() = parameters?.get("entitlement") == true
}
