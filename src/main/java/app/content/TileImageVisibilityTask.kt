/*
 * A Runnable, run on the UI thread, that shows or hides an EpgTile's image and resizes its info
 * area to match. The current layout is cloned into the tile's shared ConstraintSet, the info
 * area's height is changed, and the set is applied back. Without the image, the info area uses the
 * other height and the title may wrap to two lines.
 */
package app.content

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources11.ResourceIds
import android.view.View

class TileImageVisibilityTask(val tile: EpgTile, val showImage: Boolean) : Runnable {

    override fun run() {
        val tile = this.tile
        val imageView = tile.imageView
        val constraints = tile.constraints
        if (imageView != null) {
            imageView.visibility = if (this.showImage) View.VISIBLE else View.GONE
        }
        // The cast throws if the tile's root view is not a ConstraintLayout.
        val layout = tile.itemView as ConstraintLayout
        constraints.clone(layout)
        val itemView = tile.infoAreaWithImageHeight
        // The info area is taller when the tile shows no image
        constraints.getConstraint(ResourceIds.tile_info_area).layout.mHeight =
            if (!this.showImage) tile.infoAreaWithoutImageHeight else itemView
        constraints.applyTo(layout)
        val titleView = tile.titleView
        if (titleView != null) {
            titleView.maxLines = if (this.showImage) 1 else 2
        }
    }
}
