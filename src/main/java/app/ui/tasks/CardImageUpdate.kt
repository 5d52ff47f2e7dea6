package app.ui.tasks

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import app.leanback.rows.CustomRowPresenter

/**
 * Runs on the UI thread once a card row's poster has loaded (CardImageListener), before Glide sets
 * the image: the image view takes the poster's aspect. Orientation 1 is a portrait poster, whose
 * width follows the view's height; any other keeps the width and sets the height.
 */
class CardImageUpdate(
    private val imageView: AppCompatImageView,
    val presenter: CustomRowPresenter,
    private val bitmap: Bitmap,
    private val orientation: Int
) : Runnable {

    override fun run() {
        val params = imageView.layoutParams ?: return
        if (orientation == 1) {
            val height = if (imageView.height > 0) imageView.height else params.height
            if (height <= 0) return
            params.width = height * bitmap.width / bitmap.height
        } else {
            val width = if (imageView.width > 0) imageView.width else params.width
            if (width <= 0) return
            params.height = width * bitmap.height / bitmap.width
        }
        imageView.layoutParams = params
    }
}
