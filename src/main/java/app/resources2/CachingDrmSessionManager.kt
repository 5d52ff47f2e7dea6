/*
 * Decides on each session request whether playback can reuse a stored offline key set or needs a
 * new license, and hands the actual session work to DefaultDrmSessionManager2. acquireSession
 * filters the format's scheme data for the configured scheme and looks each payload up in
 * DrmStorage. It applies the first usable cached key set id to the delegate and then acquires. It
 * also attaches a one-shot listener; when keys load, the listener reads the key set id and key
 * status from the acquired session, works out an expiry for Widevine or PlayReady, and saves one
 * OfflineLicense per scheme payload. The keySetRequestPending flag and the schemeDataList and
 * session fields carry state from acquireSession into that callback, and an acquire made while the
 * flag is set goes straight to the delegate.
 */
package app.resources2

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import app.locale.DateFormatter
import session.OfflineLicense
import session.DrmStorage
import java.util.Arrays
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * Wraps DefaultDrmSessionManager2 and caches offline license key sets in DrmStorage, keyed by
 * PSSH payload. A cached set is reused when more than 12 hours remain, and a new one is stored
 * after keys load.
 */
@UnstableApi
class CachingDrmSessionManager(
    context: Context,
    storage: DrmStorage,
    uuid: UUID,
    exoMediaDrmProvider: ExoMediaDrm.Provider,
    mediaDrmCallback: HttpMediaDrmCallback?,
    requestHeaders: HashMap<String, String?>?,
    multiSession: Boolean,
    useDrmSessionsForClearContentTrackTypes: IntArray,
    playClearSamplesWithoutKeys: Boolean,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    sessionKeepaliveMs: Long,
) : DrmSessionManager {

    /**
     * Set by the first acquireSession; cleared by any of the listener's four callbacks, by a
     * format without DRM init data, or by release. While it is set, further acquisitions skip the
     * cache lookup and attach no listener.
     */
    private val keySetRequestPending: AtomicBoolean
    private val delegate: DefaultDrmSessionManager2
    private val hexDigits = "0123456789ABCDEF".toCharArray()
    private val sessionManager: DrmStorage
    private val uuid: UUID
    /**
     * Scheme entries kept by the latest acquireSession that ran the cache path; the key-loaded
     * callback reads it later to build one stored license per entry, so it is assigned before the
     * delegate acquires.
     */
    private var schemeDataList: List<DrmInitData.SchemeData> = emptyList()
    /**
     * Last session returned by the delegate; the listener queries its key set id and key status,
     * so whichever acquire ran last decides what the callback reads.
     */
    private var session: DrmSession? = null

    init {
        if (requestHeaders != null) {
            DrmLogger.logDebug("CachingDrmSessionManager", "Key request parameters:")
            for (entry in requestHeaders.entries) {
                DrmLogger.logDebug("CachingDrmSessionManager", "Key: ${entry.key}, Value: ${entry.value}")
            }
        }
        keySetRequestPending = AtomicBoolean(false)
        this.sessionManager = storage
        this.uuid = uuid
        delegate = DefaultDrmSessionManager2(
            uuid,
            exoMediaDrmProvider,
            mediaDrmCallback,
            requestHeaders,
            multiSession,
            useDrmSessionsForClearContentTrackTypes,
            playClearSamplesWithoutKeys,
            loadErrorHandlingPolicy,
            sessionKeepaliveMs,
        )
    }

    /**
     * Writes each byte as two uppercase hex digits, high nibble first; masking with 0xFF before
     * the shift stops negative bytes from sign-extending. Example: byte 0xAF (-81) gives indices
     * 10 and 15, so "AF". Used here for log text.
     */
    fun toHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in 0 until bytes.size) {
            val b = bytes[i]
            hexChars[i * 2] = hexDigits[(b.toInt() and 0xFF) ushr 4]
            hexChars[i * 2 + 1] = hexDigits[b.toInt() and 0x0F]
        }
        return String(hexChars)
    }

    override fun acquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format,
    ): DrmSession? {
        DrmLogger.logDebug("CachingDrmSessionManager", "acquireSession()")

        // getAndSet checks and claims the flag in one atomic step, so only one caller at a time
        // runs the cache lookup and attaches a listener.
        val alreadyPending = keySetRequestPending.getAndSet(true)
        if (alreadyPending) {
            session = delegate.acquireSession(eventDispatcher, format)
            return session
        }

        // Each callback clears the pending flag and removes the listener from the dispatcher, so
        // the next acquireSession can run the cache path again. The listener is created before the
        // DRM init data check but attached only after it.
        val listener = object : DrmSessionEventListener {
            override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
                DrmLogger.logDebug("CachingDrmSessionManager", "onDrmKeysLoaded()")

                // Read from the field rather than captured, so this sees the session assigned at
                // the end of acquireSession.
                val offlineLicenseKeySetId = session?.offlineLicenseKeySetId
                DrmLogger.logDebug(
                    "CachingDrmSessionManager",
                    "saveDrmKeys() session=$session offlineLicenseKeySetId=$offlineLicenseKeySetId",
                )

                if (offlineLicenseKeySetId == null) {
                    DrmLogger.logDebug(
                        "CachingDrmSessionManager",
                        "Failed to download offline license (no key set ID found)",
                    )
                } else {
                    DrmLogger.logDebug(
                        "CachingDrmSessionManager",
                        "Storing downloaded offline license key: ${toHex(offlineLicenseKeySetId)}",
                    )

                    val queryKeyStatus = session?.queryKeyStatus()
                    if (queryKeyStatus == null) {
                        DrmLogger.logDebug(
                            "CachingDrmSessionManager",
                            "Failed to download offline license key (no key status found)",
                        )
                    } else {
                        DrmLogger.logDebug(
                            "CachingDrmSessionManager",
                            "Storing downloaded offline license key status:",
                        )
                        for (entry in queryKeyStatus.entries) {
                            DrmLogger.logDebug(
                                "CachingDrmSessionManager",
                                "KEY_STATUS[${entry.key}]=${entry.value}",
                            )
                        }

                        // Expiry is in Unix seconds; it stays 0 when the scheme is neither
                        // Widevine nor PlayReady, or when no usable duration or date is found, and
                        // 0 means nothing is stored below.
                        val nowSeconds = System.currentTimeMillis() / 1000L
                        var expirationSeconds = 0L

                        if (uuid == C.WIDEVINE_UUID) {
                            DrmLogger.logDebug("CachingDrmSessionManager", "Widevine key")
                            // Only key sets whose status marks them as persistable get an expiry;
                            // otherwise expirationSeconds stays 0.
                            if (queryKeyStatus["PersistAllowed"] == "True") {
                                var minDuration = 0L
                                // Takes the smallest of the three remaining durations, ignoring
                                // missing, unparsable, zero or negative values and Long.MAX_VALUE.
                                // Example: license 86400, playback 3600, rental absent gives 3600,
                                // so expiry is now + 3600.
                                for (key in listOf("LicenseDurationRemaining", "PlaybackDurationRemaining", "RentalDurationRemaining")) {
                                    val value = queryKeyStatus[key]?.toLongOrNull()
                                    if (value != null && value > 0L && value < Long.MAX_VALUE) {
                                        if (minDuration == 0L) {
                                            minDuration = value
                                        } else {
                                            minDuration = min(minDuration, value)
                                        }
                                    }
                                }
                                // When none of the three was usable, minDuration is still 0 and no
                                // expiry is set.
                                if (minDuration != 0L) {
                                    expirationSeconds = nowSeconds + minDuration
                                }
                            } else {
                                DrmLogger.logDebug(
                                    "CachingDrmSessionManager",
                                    "Offline license key persist is not allowed",
                                )
                            }
                        } else if (uuid == C.PLAYREADY_UUID) {
                            DrmLogger.logDebug("CachingDrmSessionManager", "Playready key")
                            val status = queryKeyStatus["datetime2"]
                            if (status != null) {
                                // Any other length leaves expirationSeconds at 0.
                                val value = if (status.length == 16) status else null
                                if (value != null) {
                                    // The two 8-digit halves are swapped before parsing, so
                                    // "AAAAAAAABBBBBBBB" is read as the hex number
                                    // BBBBBBBBAAAAAAAA.
                                    val datePart = value.substring(8, 16)
                                    val timePart = value.substring(0, 8)
                                    // Hex FILETIME (100 ns ticks since 1601) converted to Unix seconds.
                                    val timestamp100ns = (datePart + timePart).toLongOrNull(16)
                                    // Text that is not valid hex gives null here and leaves the
                                    // expiry at 0.
                                    if (timestamp100ns != null) {
                                        expirationSeconds = timestamp100ns / 10000000L + -11644473600L
                                    }
                                }
                            }
                        }

                        // The first three branches only log. A key set that is expired or has less
                        // than RENEWAL_THRESHOLD_SECONDS left is not saved, which is the same
                        // cutoff acquireSession uses when reading the cache.
                        if (expirationSeconds == 0L) {
                            DrmLogger.logDebug(
                                "CachingDrmSessionManager",
                                "No expiration found for offline license key",
                            )
                        } else if (expirationSeconds < nowSeconds) {
                            DrmLogger.logDebug(
                                "CachingDrmSessionManager",
                                "Do not store downloaded offline license key, expired: ${
                                    DateFormatter.format(Date(expirationSeconds * 1000L))
                                }",
                            )
                        } else if (expirationSeconds < nowSeconds + RENEWAL_THRESHOLD_SECONDS) {
                            DrmLogger.logDebug(
                                "CachingDrmSessionManager",
                                "Do not store downloaded offline license key, close to expiration: ${
                                    DateFormatter.format(Date(expirationSeconds * 1000L))
                                }",
                            )
                        } else {
                            DrmLogger.logDebug(
                                "CachingDrmSessionManager",
                                "Storing downloaded offline license key, expiration: ${
                                    DateFormatter.format(Date(expirationSeconds * 1000L))
                                }",
                            )

                            // Each entry is keyed by its Base64 NO_WRAP payload, the same encoding
                            // the lookup in acquireSession uses, and every entry shares one Base64
                            // key set id and one expiry.
                            val sessions = schemeDataList.map { schemeData ->
                                val contentKey = Base64.encodeToString(schemeData.data, Base64.NO_WRAP)
                                val keySetId = Base64.encodeToString(offlineLicenseKeySetId, Base64.NO_WRAP)
                                OfflineLicense(expirationSeconds, contentKey, keySetId)
                            }

                            // DrmStorage is not called when no scheme entries were kept.
                            if (sessions.isNotEmpty()) {
                                sessionManager.validate(ArrayList(sessions))
                            }
                        }
                    }
                }

                // Reached after every logged outcome above, so a key set that could not be stored
                // still frees the flag.
                keySetRequestPending.set(false)
                eventDispatcher?.removeEventListener(this)
            }

            override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
                DrmLogger.logDebug("CachingDrmSessionManager", "onDrmKeysRemoved()")
                keySetRequestPending.set(false)
                eventDispatcher?.removeEventListener(this)
            }

            override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
                DrmLogger.logDebug("CachingDrmSessionManager", "onDrmKeysRestored()")
                keySetRequestPending.set(false)
                eventDispatcher?.removeEventListener(this)
            }

            override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, e: Exception) {
                DrmLogger.logError("CachingDrmSessionManager", "onDrmSessionManagerError(): ${e.message}")
                keySetRequestPending.set(false)
                eventDispatcher?.removeEventListener(this)
            }
        }

        // A format without DRM init data gets no session. The flag is released here because the
        // listener that would clear it is never attached.
        val drmInitData = format.drmInitData ?: run {
            keySetRequestPending.set(false)
            return null
        }
        // Attached before the delegate acquires, and callbacks are dispatched through
        // delegate.playbackHandler.
        eventDispatcher?.addEventListener(delegate.playbackHandler, listener)

        val schemeDataList = ArrayList<DrmInitData.SchemeData>(drmInitData.schemeDataCount)
        for (i in 0 until drmInitData.schemeDataCount) {
            val schemeData = drmInitData.get(i)
            // Keeps entries for the configured scheme; for ClearKey, entries under the common PSSH
            // UUID are accepted too. Entries without a payload are dropped because the payload is
            // the cache key.
            if (!schemeData.matches(uuid)) {
                if (C.CLEARKEY_UUID != uuid || !schemeData.matches(C.COMMON_PSSH_UUID)) {
                    continue
                }
            }
            if (schemeData.data != null) {
                schemeDataList.add(schemeData)
            }
        }
        this.schemeDataList = schemeDataList

        // Uses the first entry whose cached key set has more than RENEWAL_THRESHOLD_SECONDS left,
        // skipping entries with no record or with a record that is expired or inside the
        // threshold. Example: with the 12-hour threshold, a record expiring in 13 hours is used,
        // while one expiring in 5 hours is logged as close to expiration and the loop moves on.
        val nowSeconds = System.currentTimeMillis() / 1000L
        var selectedKeySetId: ByteArray? = null
        for (schemeData in schemeDataList) {
            val contentKey = Base64.encodeToString(schemeData.data, Base64.NO_WRAP)
            val cachedSession = sessionManager.getSession(contentKey)
            if (cachedSession != null) {
                val expiration = cachedSession.expiration
                if (nowSeconds + RENEWAL_THRESHOLD_SECONDS < expiration) {
                    DrmLogger.logDebug(
                        "CachingDrmSessionManager",
                        "Got cached key set, will expire at: ${DateFormatter.format(Date(expiration * 1000L))}",
                    )
                    selectedKeySetId = Base64.decode(cachedSession.keySetId, 0)
                    break
                }
                if (nowSeconds < expiration) {
                    DrmLogger.logDebug(
                        "CachingDrmSessionManager",
                        "Skip cached key set, close to expiration: ${DateFormatter.format(Date(expiration * 1000L))}",
                    )
                } else {
                    DrmLogger.logDebug(
                        "CachingDrmSessionManager",
                        "Skip cached key set, expired: ${DateFormatter.format(Date(expiration * 1000L))}",
                    )
                }
            }
        }

        // The cached id is applied only when it differs in content, compared with Arrays.equals,
        // from the id the delegate already holds.
        if (selectedKeySetId != null) {
            DrmLogger.logDebug("CachingDrmSessionManager", "Cached key set found ${toHex(selectedKeySetId)}")
            if (!Arrays.equals(delegate.keySetId, selectedKeySetId)) {
                delegate.applyKeySetId(0, selectedKeySetId)
            }
        } else {
            // With no usable cached entry, applyKeySetId gets 2 and null instead of 0 and the
            // cached id.
            delegate.applyKeySetId(2, null)
        }

        // Both the cached and uncached paths end here, and the stored session is what the listener
        // reads when keys load.
        session = delegate.acquireSession(eventDispatcher, format)
        return session
    }

    override fun getCryptoType(format: Format): Int {
        return delegate.getCryptoType(format)
    }

    override fun preacquireSession(
        eventDispatcher: DrmSessionEventListener.EventDispatcher?,
        format: Format,
    ): DrmSessionManager.DrmSessionReference {
        DrmLogger.logDebug("CachingDrmSessionManager", "preacquireSession()")
        return delegate.preacquireSession(eventDispatcher, format)
    }

    override fun prepare() {
        DrmLogger.logDebug("CachingDrmSessionManager", "prepare()")
        delegate.prepare()
    }

    override fun release() {
        DrmLogger.logDebug("CachingDrmSessionManager", "release()")
        // The flag is cleared before the delegate is released, so a request that never finished
        // does not keep later acquisitions off the cache path.
        keySetRequestPending.set(false)
        delegate.release()
    }

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {
        DrmLogger.logDebug("CachingDrmSessionManager", "setPlayer($playerId)")
        delegate.setPlayer(playbackLooper, playerId)
    }

    companion object {
        /**
         * Twelve hours in seconds (43200). It is both the minimum remaining lifetime for reusing a
         * cached key set and for storing a new one.
         */
        private val RENEWAL_THRESHOLD_SECONDS = TimeUnit.HOURS.toSeconds(12L)
    }

    /**
     * Holds configuration defaults: Widevine, the framework MediaDrm provider, a single session,
     * no clear-content track types and a fixed 300000 ms key request timeout.
     */
    class Builder {
        var uuid = C.WIDEVINE_UUID
        var mediaDrmProvider = FrameworkMediaDrm.DEFAULT_PROVIDER
        val keyRequestProperties = HashMap<String, String?>()
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
        var playClearSamplesWithoutKeys = false
        var multiSession = false
        var useDrmSessionsForClearContentTrackTypes = IntArray(0)
            private set
        val keyRequestTimeoutMs = 300000L

        /**
         * Accepts only video and audio track types and fails through Assertions.checkArgument on
         * any other; it stores a copy of the array. Calling it with no arguments resets the list
         * to empty.
         */
        fun setUseDrmSessionsForClearContentTrackTypes(vararg useDrmSessionsForClearContentTrackTypes: Int) {
            for (trackType in useDrmSessionsForClearContentTrackTypes) {
                Assertions.checkArgument(trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO)
            }
            this.useDrmSessionsForClearContentTrackTypes = useDrmSessionsForClearContentTrackTypes.copyOf()
        }
    }
}
