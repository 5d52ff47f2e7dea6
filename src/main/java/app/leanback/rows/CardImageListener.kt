/*
 * Glide listener for card tile images. On failure it clears the URL tag, so the presenter's tag
 * check lets the next bind load that URL again. On success it passes portrait bitmaps to a
 * CardImageUpdate that runs on the activity's UI thread. Both callbacks return false, so Glide
 * still delivers the result to its target.
 */
package app.leanback.rows

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import app.resources11.ResourceIds
import app.ui.clicks.findActivity
import app.ui.tasks.CardImageUpdate
import com.bumptech.glide.request.RequestListener

class CardImageListener(
    private val imageView: AppCompatImageView,
    private val cardPresenter: CustomRowPresenter
) : RequestListener<Drawable> {
    
    override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
        imageView.setTag(ResourceIds.image_url_tag, null)
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
        val drawable = resource
        val bitmap = drawable.toBitmap()
        
        // Only bitmaps taller than they are wide go on. For example, 400x600 continues, while
        // 600x400 or 500x500 returns early.
        if (bitmap.height <= 0 || bitmap.height <= bitmap.width) {
            return false
        }
        
        val presenter = cardPresenter
        val activity = presenter.context.findActivity()
        // If no activity can be found from the presenter's context, no update is posted.
        if (activity != null) {
            val updateTask = CardImageUpdate(imageView, presenter, bitmap, 1)
            activity.runOnUiThread(updateTask)
        }
        
        return false
    }
}
