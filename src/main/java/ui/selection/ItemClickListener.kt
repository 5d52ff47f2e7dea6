package ui.selection

import android.view.View
import app.ui5.ViewHolderWrapper
import com.alrelio.raltetro.base.data.model.ContentItem

/** A click on a selection item: handed on to the row's item click listener with the item. */
class ItemClickListener(private val item: ContentItem<*>, private val holder: ViewHolderWrapper<*>) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.onItemViewClickedListener?.onItemClicked(null, item, holder, holder.row)
    }
}
