package app.metadata.ui

import android.graphics.drawable.Drawable
import d6.d_2
import com.bumptech.glide.request.RequestListener as g_2
import com.bumptech.glide.request.target.Target as h_2
import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.GlideException as p_2

internal class DrawableRequestListener(private val animation: d_2): g_2<Drawable> {
    /**
     * Stops the animation whether the load fails here or succeeds in s; both return false.
     */
    override fun A(exception: p_2?, target: h_2): Boolean {
        animation.stop()
        return false
    }

    override fun s(resource: Drawable?, model: Any, dataSource: a_2): Boolean {
        animation.stop()
        return false
    }
}
