package androidx.media3.exoplayer.analytics

import androidx.appcompat.widget.AppCompatImageButton
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.google.android.material.carousel.CarouselLayoutManager
import com.alrelio.player.common.BelmenixPlayerAdapter
import android.graphics.drawable.Drawable
import app.rows.CardListAdapter
import app.guide.BaseActivity

/**
 * a selects which target to run against. b is cast to that target, and any unmatched a falls
 * through and does nothing here.
 */
class r0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Runnable {

    override fun run() {
        when (a) {
            4 -> {
                val drawable = this.b as Drawable
                // A drawable with no callback attached is skipped.
                val cb = drawable.callback
                cb?.invalidateDrawable(drawable)
            }
            5 -> {
                val adapter = this.b as CardListAdapter
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val adapter = this.b as BelmenixPlayerAdapter
                adapter.pollProgress()
            }
            11 -> {
                val baseActivity = this.b as BaseActivity
                baseActivity.applyState(false)
            }
        }
    }
}
