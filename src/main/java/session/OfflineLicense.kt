package session

/**
 * A stored offline DRM licence: the key set id for one content key, valid until [expiration]
 * (epoch seconds).
 */
data class OfflineLicense(val expiration: Long, val contentKey: String, val keySetId: String)
