package app.trackselect

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.R

/** A section title row (audio, subtitles) of the track list. */
class TrackHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView? = view.findViewById(R.id.name)
}
