package app.tiles

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of a programme tile that are blanked when the tile is reused: its image, the marker
 * beside it, its title and year, and its details.
 */
class ProgramTile(
    val image: ImageView?,
    val sins: View?,
    val title: TextView?,
    val year: TextView?,
    val detailsView: View?,
)
