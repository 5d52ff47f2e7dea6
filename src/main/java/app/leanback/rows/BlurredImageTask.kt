/*
 * Runnable that loads the drawable through the header view's request manager, after mutate() so
 * its state is not shared with other drawables, passes the request to RandomUtils.blur with true,
 * 25 and 3, applies radius 300 and loads the result into the image view.
 */
package app.leanback.rows

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.graphics.RandomUtils
import app.ui.units.ViewUtils
import com.alrelio.raltetro.ui.card.custom.CardHeaderView

class BlurredImageTask(
    private val headerView: CardHeaderView,
    private val drawable: Drawable,
    private val imageView: ImageView
) : Runnable {
    
    override fun run() {
        val request = headerView.requestManager.load(drawable.mutate())
        val blurredImage = RandomUtils.blur(request, true, 25, 3)
        ViewUtils.applyRadiusTransform(blurredImage, 300).into(imageView)
    }
}
