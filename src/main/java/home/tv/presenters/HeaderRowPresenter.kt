package home.tv.presenters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.RowPresenter
import app.home.ServiceRegistry
import widget.preview.PreviewHeader
import app.resources11.LayoutIds

/*
 * HeaderRowPresenter is a custom row presenter that inflates a data-bound header layout.
 */
class HeaderRowPresenter : RowPresenter() {
    val bindingFactory = ServiceRegistry.registry

    init {
        // With no header presenter, Leanback adds no separate header view; the inflated layout
        // itself is the header.
        headerPresenter = null
        // Keeps the row from being dimmed when it is not selected.
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder = HeaderViewHolder(
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), LayoutIds.empty_avenue, parent, false,
            bindingFactory
        )
    )

    override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        if (item is PreviewHeader) {
            // A holder of any other type is skipped silently and no title is set.
            val hvh = vh as? HeaderViewHolder

            hvh?.binding?.apply {
                // 6 is the binding variable id of the header layout
                setVariable(6, item.title)
                // Applies the title now rather than on the next frame, so a recycled view never
                // shows its previous title.
                executePendingBindings()
            }
        } else {
            // Any item other than PreviewHeader fails the bind.
            throw RuntimeException(
                "HeaderRowPresenter only support data items of type " +
                        PreviewHeader::class.java.name
            )
        }
    }

    override fun onUnbindRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.onUnbindRowViewHolder(vh)
    }
}

/** The header row's holder: the inflated header layout's binding, whose root is the row view. */
class HeaderViewHolder(val binding: ViewDataBinding) : RowPresenter.ViewHolder(binding.root)
