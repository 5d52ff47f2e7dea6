/*
 * Supplies a DRM session manager for each media item, reusing one manager while the DRM
 * configuration, key request parameters and cache choice stay the same as on the previous call.
 * get reads these three inputs from the item and compares them with the last seen values under a
 * lock. Only a change triggers createSessionManager, which builds an HTTP license callback and
 * then either a CachingDrmSessionManager or a DefaultDrmSessionManager. The last inputs and
 * sessionManager are shared state that is read and written only inside that lock.
 */
package app.resources2

import com.google.common.primitives.Ints
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.DrmConfiguration
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import session.DrmRegistry

@UnstableApi
class ExoDrmSessionProvider(
    private val context: Context,
    private val useCacheByDefault: Boolean,
    private val httpDataSourceFactory: HttpDataSource.Factory,
    extra: String,
) : DrmSessionManagerProvider {
    
    /**
     * Guards the last-input fields and sessionManager, so concurrent get calls cannot interleave a
     * comparison with a rebuild.
     */
    private val lock = Any()
    /**
     * These inputs start as null, so the first get with a DRM configuration always differs from
     * them and builds a manager.
     */
    private var lastDrmConfiguration: DrmConfiguration? = null
    private var lastRequestParameters: HashMap<String, String?>? = null
    private var lastUseCache: Boolean? = null
    
    private var sessionManager: DrmSessionManager? = null
    
    private fun createSessionManager(
        configuration: DrmConfiguration,
        requestParameters: HashMap<String, String?>?,
        useCache: Boolean,
    ): DrmSessionManager {
        val mediaDrmCallback = HttpMediaDrmCallback(
            configuration.licenseUri?.toString(),
            configuration.forceDefaultLicenseUri,
            httpDataSourceFactory
        )
        // Each license request header from the configuration is sent with every key request made
        // through this callback.
        configuration.licenseRequestHeaders.forEach { (k, v) ->
            mediaDrmCallback.setKeyRequestProperty(k, v)
        }
        
        return if (useCache) {
            CachingDrmSessionManager.Builder().apply {
                uuid = Assertions.checkNotNull(configuration.scheme)
                mediaDrmProvider = Assertions.checkNotNull(FrameworkMediaDrm.DEFAULT_PROVIDER)
                multiSession = configuration.multiSession
                playClearSamplesWithoutKeys = configuration.playClearContentWithoutKey
                setUseDrmSessionsForClearContentTrackTypes(*Ints.toArray(configuration.forcedSessionTrackTypes))
                // Clearing first means a null parameter map leaves no key request properties at
                // all.
                keyRequestProperties.run {
                    clear()
                    requestParameters?.let { putAll(it) }
                }
            }.let {
                // Settings not assigned in the builder block above, such as the load error policy
                // and key request timeout, keep the builder's own values.
                CachingDrmSessionManager(
                    context, DrmRegistry.sessionManagerHolder[context],
                    it.uuid, it.mediaDrmProvider, mediaDrmCallback,
                    it.keyRequestProperties, it.multiSession,
                    it.useDrmSessionsForClearContentTrackTypes,
                    it.playClearSamplesWithoutKeys,
                    it.loadErrorHandlingPolicy,
                    it.keyRequestTimeoutMs,
                )
            }
        } else DefaultDrmSessionManager.Builder().apply {
            setUuidAndExoMediaDrmProvider(configuration.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
            setMultiSession(configuration.multiSession)
            setPlayClearSamplesWithoutKeys(configuration.playClearContentWithoutKey)
            setUseDrmSessionsForClearContent(*Ints.toArray(configuration.forcedSessionTrackTypes))
            // The cast does no conversion, so entries whose Bundle value was not a string reach
            // the builder as null values.
            @Suppress("UNCHECKED_CAST")
            setKeyRequestParameters(requestParameters as Map<String, String>?)
        }.build(mediaDrmCallback).apply {
            // A non-null keySetId makes playback sessions use those stored keys instead of
            // requesting new ones.
            setMode(DefaultDrmSessionManager.MODE_PLAYBACK, configuration.keySetId)
        }
    }
    
    override fun get(item: MediaItem): DrmSessionManager {
        // Throws if the item has no local configuration.
        Assertions.checkNotNull(item.localConfiguration)
        
        // Items without DRM get the unsupported manager and leave the cached state untouched.
        val scheme = item.localConfiguration!!.drmConfiguration
            ?: return DrmSessionManager.DRM_UNSUPPORTED
        
        // Copying into a HashMap lets the later comparison go by contents, so two items both
        // carrying {"a" to "1"} reuse one manager.
        val requestParameters = item.requestMetadata.extras
            ?.getBundle("KEY_REQUEST_PARAMETERS")
            ?.let { bundle -> HashMap<String, String?>().apply { bundle.keySet().forEach { put(it, bundle.getString(it)) } } }
        
        // A missing extras bundle or a missing flag both fall back to useCacheByDefault.
        val useCache = item.requestMetadata.extras?.let {
            it.getBoolean("KEY_REQUEST_USE_CACHE", useCacheByDefault)
        } ?: useCacheByDefault
        
        return synchronized(lock) {
            // Rebuild the session manager only when one of its inputs changed
            if (scheme != lastDrmConfiguration
                || requestParameters != lastRequestParameters
                || useCache != lastUseCache
            ) {
                lastDrmConfiguration = scheme
                lastRequestParameters = requestParameters
                lastUseCache = useCache
                sessionManager = createSessionManager(scheme, requestParameters, useCache)
            }
            // Cannot be null here, because the first call always takes the rebuild branch.
            Assertions.checkNotNull(sessionManager)
        }
    }
}
