/*
 * Holds the name TextView of an item row, looked up once per inflated view and reused on every
 * bind.
 */
package app.trackselect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.R.id as ResId

class TrackItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(ResId.name)

    init {
        val checkedImageView: ImageView = view.findViewById(ResId.checked_image_view)
    }
}
