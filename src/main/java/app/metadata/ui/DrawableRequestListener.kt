/*
 * Stops a circular progress spinner as soon as a Glide drawable load ends, whether the load fails
 * or delivers a drawable, so the spinner never keeps turning after the request finishes.
 */
package app.metadata.ui

import android.graphics.drawable.Drawable
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

internal class DrawableRequestListener(private val animation: CircularProgressDrawable): RequestListener<Drawable> {
    /**
     * Stops the animation whether the load fails here or succeeds in onResourceReady; both return
     * false.
     */
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        animation.stop()
        // Returning false leaves Glide to pass the outcome on to the target as usual, so the
        // target still shows any error or loaded drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        animation.stop()
        return false
    }
}
