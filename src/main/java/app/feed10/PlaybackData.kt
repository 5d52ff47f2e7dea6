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
    var path: String?,
    val drmType: String?,
    var laUrl: String? = null,
    var customData: String? = null,
    var subtitles: @RawValue List<Any?>? = null,
    val headers: Map<String, String>? = null,
    val parameters: @RawValue Map<String, Any?>? = null,
) : Parcelable {
    /** The stream's URL, licence URL and DRM custom data, under the names the playback source sets them by. */
    var url: String? get() = path; set(value) { path = value }
    var license: String? get() = laUrl; set(value) { laUrl = value }
    var drmData: String? get() = customData; set(value) { customData = value }

    /** True when the stream URL comes from an entitlement request. */
    val needsEntitlement: Boolean
        get() = parameters?.get("entitlement") == true
}
