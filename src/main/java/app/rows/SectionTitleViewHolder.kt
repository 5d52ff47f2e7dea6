/*
 * Row view holder that looks up its section title text view once, when it is constructed.
 */
package app.rows

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.RowPresenter
import app.resources11.ResourceIds

/**
 * View holder showing a section title.
 */
class SectionTitleViewHolder(view: View): RowPresenter.ViewHolder(view) {

    val sectionTitle: TextView = view.findViewById(ResourceIds.section_title)
}
