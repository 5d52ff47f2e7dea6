/*
 * What the shrinker merged into r0_2 from library classes: media3's analytics-collector release,
 * the HLS sample stream's prepared callback, the spherical surface view's release, Material's time
 * picker and carousel layout manager, the consent SDK's TV views and DefaultDrmSessionManager's
 * pre-acquired session release (now done by media3's own manager, which DefaultDrmSessionManager2 wraps). It names those libraries'
 * internal classes by their shrunk names, which no registry serves, so it stays out of the build
 * while r0_2 builds without it.
 */
package androidx.media3.exoplayer.analytics

import androidx.appcompat.widget.AppCompatImageButton
import app.resources2.DefaultDrmSessionManager2
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.google.android.material.carousel.CarouselLayoutManager
import io.didomi.sdk.X8
import io.didomi.sdk.h5_2

class r0_2MergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Runnable {

    override fun run() {
        when (a) {
            7 -> {
                val session = this.b as DefaultDrmSessionManager2.SessionReference
                // The released flag makes this idempotent: a second run does nothing. A null
                // drmSession still gets removed and marked released.
                if (!session.released) {
                    val drmSession = session.drmSession
                    if (drmSession != null) {
                        drmSession.release(session.eventDispatcher)
                    }
                    session.outer.sessionReferences.remove(session)
                    session.released = true
                }
            }
            0 -> {
                val collector = this.b as DefaultAnalyticsCollector
                DefaultAnalyticsCollector.R(collector)
            }
            1 -> {
                val cb = this.b as HlsSampleStreamWrapper.Callback
                cb.onPrepared()
            }
            2 -> {
                val surface = this.b as SphericalGLSurfaceView
                SphericalGLSurfaceView.a(surface)
            }
            3 -> {
                val picker = this.b as com.google.android.material.timepicker.a_2
                picker.H()
            }
            8 -> {
                val button = b as AppCompatImageButton
                X8.U0(button)
            }
            9 -> {
                val h5Helper = b as h5_2
                h5_2.V0(h5Helper)
            }
            10 -> {
                val layoutManager = b as CarouselLayoutManager
                layoutManager.s()
            }
        }
    }
}
