/*
 * Checks two DRM pieces under Robolectric: CachingDrmSessionManager, which looks up offline
 * licences in DrmRegistry, and ExoDrmSessionProvider, which maps media items to session managers.
 * Each licence case writes a licence with cache(), builds a new manager with manager(), acquires a
 * session and reads the key set handed to the manager's private delegate.
 */
package app.resources2

import android.os.Looper
import android.util.Base64
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.DrmRegistry
import session.OfflineLicense

/** DRM sessions per item, and the offline licence cache with its 12-hour rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CachingDrmSessionManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val pssh = byteArrayOf(1, 2, 3, 4)
    private val format = Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264)
        .setDrmInitData(DrmInitData(DrmInitData.SchemeData(C.WIDEVINE_UUID, MimeTypes.VIDEO_MP4, pssh))).build()

    /**
     * Runs on DummyExoMediaDrm, so no platform DRM is needed; setPlayer comes before prepare, and
     * both before any acquireSession, the order media3 session managers require.
     */
    private fun manager(): CachingDrmSessionManager {
        val callback = HttpMediaDrmCallback("http://127.0.0.1:1/licence", DefaultHttpDataSource.Factory())
        return CachingDrmSessionManager(context, DrmRegistry.getInstance(context), C.WIDEVINE_UUID,
            ExoMediaDrm.AppManagedProvider(DummyExoMediaDrm()), callback, null, false, IntArray(0), false,
            DefaultLoadErrorHandlingPolicy(), 300_000L).apply {
            setPlayer(Looper.getMainLooper(), PlayerId.UNSET)
            prepare()
        }
    }

    /**
     * Reads the private field delegate by reflection, so renaming it or changing its type from
     * DefaultDrmSessionManager2 breaks these tests; null means no cached key set was handed over.
     */
    private fun delegateKeySet(m: CachingDrmSessionManager): ByteArray? =
        (CachingDrmSessionManager::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(m) as DefaultDrmSessionManager2).keySetId

    /**
     * Expiry is in epoch seconds (now plus expiresInSeconds); the PSSH stored is the same bytes as
     * in format, both values in Base64 without line breaks.
     */
    private fun cache(expiresInSeconds: Long, keySetId: ByteArray) {
        val now = System.currentTimeMillis() / 1000
        DrmRegistry.getInstance(context).validate(arrayListOf(OfflineLicense(now + expiresInSeconds,
            Base64.encodeToString(pssh, Base64.NO_WRAP), Base64.encodeToString(keySetId, Base64.NO_WRAP))))
    }

    /**
     * 24 hours left (86,400 s) is above the 12-hour mark of 43,200 s, so the key set is reused;
     * rewritten with 3,600 s left, a new manager gets none.
     */
    @Test
    fun cachedLicenceIsReusedOnlyWithMoreThanTwelveHoursLeft() {
        val keySet = byteArrayOf(9, 8, 7)
        cache(24 * 3600L, keySet)
        val fresh = manager()
        // a clear track acquired first leaves the cache lookup to the protected one
        assertNull(fresh.acquireSession(null, Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build()))
        fresh.acquireSession(null, format)
        assertArrayEquals(keySet, delegateKeySet(fresh))

        cache(3600L, keySet)
        val nearExpiry = manager()
        nearExpiry.acquireSession(null, format)
        assertNull(delegateKeySet(nearExpiry))
    }

    /**
     * Two items that differ only in URI but share one Widevine configuration get the very same
     * manager instance.
     */
    @Test
    fun providerBuildsOneManagerPerDrmConfigurationAndNoneForClearItems() {
        val provider = ExoDrmSessionProvider(context, true, DefaultHttpDataSource.Factory(), "")
        val clear = MediaItem.fromUri("http://127.0.0.1/clear.mpd")
        assertSame(DrmSessionManager.DRM_UNSUPPORTED, provider.get(clear))

        val protected = MediaItem.Builder().setUri("http://127.0.0.1/a.mpd")
            .setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri("http://127.0.0.1/lic").build()).build()
        val first = provider.get(protected)
        assertTrue(first is CachingDrmSessionManager)
        assertSame(first, provider.get(protected.buildUpon().setUri("http://127.0.0.1/b.mpd").build()))
    }
}
