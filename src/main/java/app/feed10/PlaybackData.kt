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

    /**
     * A stream handed over whole (a cast sender's media item): its [url], licence URL, DRM scheme,
     * licence request headers (those with a value) and subtitle tracks; its id and title go with
     * the parameters.
     */
    constructor(
        id: String?,
        title: String?,
        drmLicenseUrl: String?,
        drmSchemeId: String?,
        url: String?,
        drmKeyRequestProperties: Map<String, String?>,
        tracks: List<Any?>?,
    ) : this(null, url, drmSchemeId, drmLicenseUrl, null, tracks,
        drmKeyRequestProperties.entries.mapNotNull { (name, value) -> value?.let { name to it } }.toMap(),
        mapOf("id" to id, "title" to title))

    /** True when the stream URL comes from an entitlement request. */
    val needsEntitlement: Boolean
        get() = parameters?.get("entitlement") == true
}
