/*
 * Adapts Leanback's untyped Presenter callbacks to typed card hooks: each view holder wraps the
 * view from createCardView, and bind and unbind cast the item to D and the holder's view to T
 * before calling bindCard and unbindCard. The callbacks are final, so subclasses supply only the
 * three hooks.
 */
package tv.presenter

import android.content.Context
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.leanback.widget.Presenter
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import views.ViewRecycler

/**
 * Common superclass for leanback card presenters
 */
@Suppress("UNCHECKED_CAST")
abstract class AbstractLeanbackCardPresenter<D : ItemIdProvider, T : CardView> : Presenter() {

    abstract fun createCardView(context: Context): T

    abstract fun bindCard(item: D, cardView: T)

    abstract fun unbindCard(card: T)

    final override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder =
        createCardView(parent.context)
            .let { Presenter.ViewHolder(it) }

    final override fun onBindViewHolder(holder: Presenter.ViewHolder, item: Any) {
        bindCard(item as D, holder.view as T)
    }

    final override fun onUnbindViewHolder(holder: Presenter.ViewHolder) {
        unbindCard(holder.view as T)
    }

    final override fun onViewAttachedToWindow(holder: Presenter.ViewHolder) =
        ViewRecycler.recycle(holder.view)
}
