/*
 * Row presenter for content items. Each bind attaches a click listener and a focus listener to the
 * item container, and unbinding leaves them in place.
 */
package ui.selection

import android.widget.ImageView
import android.widget.LinearLayout
import app.tv.presenter.CustomRowPresenter
import com.alrelio.raltetro.R
import app.ui5.ViewHolderWrapper
import com.alrelio.raltetro.base.data.model.ContentItem

class SelectionItemAdapter(layoutResId: Int) : CustomRowPresenter<Any>(layoutResId) {

    override fun onBindItem(item: Any, vh: ViewHolderWrapper<Any>) {
        // Items other than ContentItem throw ClassCastException.
        val contentItem = item as ContentItem<*>
        val rootView = vh.view

        val image = rootView.findViewById<ImageView>(R.id.selectionImageView)
        val container = rootView.findViewById<LinearLayout>(R.id.itemContainer)

        container.setOnClickListener(ItemClickListener(contentItem, vh))
        // The focus listener receives the image as well as the container.
        container.onFocusChangeListener = FocusChangeListener(image, container)
    }

    override fun onUnbindItem(vh: ViewHolderWrapper<Any>) {
    }
}
