package app.metadata.ui

import android.graphics.drawable.Drawable
import androidx.swiperefreshlayout.widget.CircularProgressDrawable as d_2
import com.bumptech.glide.request.RequestListener as g_2
import com.bumptech.glide.request.target.Target as h_2
import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.GlideException as p_2

internal class DrawableRequestListener(private val animation: d_2): g_2<Drawable> {
    /**
     * Stops the animation whether the load fails here or succeeds in onResourceReady; both return
     * false.
     */
    override fun onLoadFailed(exception: p_2?, model: Any?, target: h_2<Drawable>, isFirstResource: Boolean): Boolean {
        animation.stop()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: h_2<Drawable>?, dataSource: a_2, isFirstResource: Boolean): Boolean {
        animation.stop()
        return false
    }
}
