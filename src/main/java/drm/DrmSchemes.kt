package drm

import android.media.MediaDrm
import java.util.UUID

/**
 * The DRM systems of this device as the DMS settings request reports them: the scheme's name and
 * the properties that its MediaDrm gives for the named keys. A scheme the device lacks reports its
 * name only.
 */
object DrmSchemes {
    enum class Type(val uuid: UUID, val label: String) {
        WIDEVINE(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"), "widevine"),
        PLAYREADY(UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95"), "playready"),
    }

    /** Properties every scheme reports. */
    val widevineKeys = listOf(MediaDrm.PROPERTY_VENDOR, MediaDrm.PROPERTY_VERSION, MediaDrm.PROPERTY_DESCRIPTION)

    /** Widevine's own properties: its security level, system id and HDCP levels. */
    val widevineHosts = listOf("securityLevel", "systemId", "hdcpLevel", "maxHdcpLevel")

    /** PlayReady's own properties. */
    val playreadyKeys = listOf("securityLevel")

    fun create(type: Type, keys: List<String>): Map<String, String> {
        val info = linkedMapOf("type" to type.label)
        val drm = try {
            MediaDrm(type.uuid)
        } catch (e: Exception) {
            return info
        }
        try {
            for (key in keys) {
                runCatching { drm.getPropertyString(key) }.getOrNull()?.let { info[key] = it }
            }
        } finally {
            drm.release()
        }
        return info
    }
}
