package app.resources2

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.util.UUID

/**
 * media3's DefaultDrmSessionManager, with the key set it plays from and the handler of the
 * playback thread readable, so that a cached offline licence can be applied before a session is
 * acquired.
 */
@UnstableApi
class DefaultDrmSessionManager2(
    uuid: UUID,
    exoMediaDrmProvider: ExoMediaDrm.Provider,
    mediaDrmCallback: MediaDrmCallback?,
    keyRequestParameters: HashMap<String, String?>?,
    multiSession: Boolean,
    useDrmSessionsForClearContentTrackTypes: IntArray,
    playClearSamplesWithoutKeys: Boolean,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    sessionKeepaliveMs: Long,
) : DrmSessionManager {

    private val manager = DefaultDrmSessionManager.Builder()
        .setUuidAndExoMediaDrmProvider(uuid, exoMediaDrmProvider)
        .setKeyRequestParameters(keyRequestParameters?.filterValues { it != null }?.mapValues { it.value!! })
        .setMultiSession(multiSession)
        .setUseDrmSessionsForClearContent(*useDrmSessionsForClearContentTrackTypes)
        .setPlayClearSamplesWithoutKeys(playClearSamplesWithoutKeys)
        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        .setSessionKeepaliveMs(sessionKeepaliveMs)
        .build(mediaDrmCallback ?: throw IllegalArgumentException("No licence callback"))

    /** The offline key set sessions are opened with; null downloads a new licence. */
    var keySetId: ByteArray? = null
        private set

    /** Handler of the playback thread, once the player is set. */
    lateinit var playbackHandler: Handler
        private set

    /** Sets the mode (DefaultDrmSessionManager.MODE_*) and key set of the next sessions. */
    fun applyKeySetId(mode: Int, keySetId: ByteArray?) {
        manager.setMode(mode, keySetId)
        this.keySetId = keySetId
    }

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {
        playbackHandler = Handler(playbackLooper)
        manager.setPlayer(playbackLooper, playerId)
    }

    override fun prepare() = manager.prepare()

    override fun release() = manager.release()

    override fun getCryptoType(format: Format): Int = manager.getCryptoType(format)

    override fun acquireSession(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSession? =
        manager.acquireSession(eventDispatcher, format)

    override fun preacquireSession(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSessionManager.DrmSessionReference =
        manager.preacquireSession(eventDispatcher, format)
}
