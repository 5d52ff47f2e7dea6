/*
 * A Runnable run on the UI thread that applies visibility, a glide-loaded drawable and an optional
 * animation to a tile's status image. A resource of 0 clears any pending load and the current
 * drawable. An animation of 0 stops any animation that is already running, such as the recording
 * blink.
 */
package app.content

import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import android.view.View

class TileImageUpdateTask(
    val imageView: AppCompatImageView,
    val visible: Boolean,
    val imageRes: Int,
    val tile: BaseTile<*>,
    val animationRes: Int
) : Runnable {

    override fun run() {
        val glide = this.tile.glide
        val imageView = this.imageView
        imageView.visibility = if (this.visible) View.VISIBLE else View.GONE
        if (this.imageRes != 0) {
            // Glide is asked for an image at the view's current pixel size.
            glide.load(this.imageRes)
                .override(imageView.width, imageView.height)
                .into(imageView)
        } else {
            glide.clear(imageView)
            imageView.setImageDrawable(null)
        }
        if (this.animationRes != 0) {
            imageView.startAnimation(AnimationUtils.loadAnimation(this.tile.viewContext, this.animationRes))
        } else {
            imageView.clearAnimation()
        }
    }
}
