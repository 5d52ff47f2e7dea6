/*
 * Base row presenter that shows a SectionPresenter's card in a DetailsRowViewHolder, next to an
 * actions grid. Binding passes the row's value to the card presenter, wires the actions adapter,
 * and registers the holder's scrollListener as a weak observer on the row. Unbinding undoes these
 * steps before the card presenter and the base class unbind. Attach and detach events are
 * forwarded to the card presenter. Headers and the select effect are switched off for every
 * subclass.
 */
package tv.presenter

import android.graphics.drawable.ColorDrawable
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ObjectAdapter
import app.leanback.rows.ObservableItem as GenericOverviewRow
import app.leanback.rows.ObservableItem.Observer2 as Listener
import app.leanback.rows.GenericCardRow
import app.rows.DetailsRowViewHolder
import java.lang.ref.WeakReference

/**
 * [RowPresenter] that binds a [GenericOverviewRow] through a card presenter.
 * @see CardTilePresenter
 * @see CardRowPresenter
 */
@Suppress("UNCHECKED_CAST")
abstract class OverviewRowPresenter(val presenter: SectionPresenter) : RowPresenter() {

    /**
     * CardRowPresenter reads this to make the actions background transparent.
     */
    val detailsOverlay = true

    init {
        // no header presenter and no select effect for these rows
        headerPresenter = null
        selectEffectEnabled = false
    }

    final override fun isClippingChildren(): Boolean =
        true

    final override fun isUsingDefaultSelectEffect(): Boolean =
        false

    final override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        // super runs first, so vh.row is set before it is read below.
        super.onBindRowViewHolder(holder, item)

        val vh = holder as DetailsRowViewHolder

        val it = (item as GenericOverviewRow<Any>)

        // The card presenter receives the row's wrapped value, not the row itself.
        presenter.onBindViewHolder(vh.overviewViewHolder, it.value)

        val adapter = (vh.row as GenericOverviewRow<*>).adapter as ObjectAdapter
        vh.adapter?.setAdapter(adapter)
        vh.actionsGrid.adapter = vh.adapter
        // A card's details row shows its buttons bar's actions.
        (item as? GenericCardRow<*>)?.presenter?.let { vh.actionsGrid.adapter = it.actionsAdapter }
        // Selection starts past the last action. With 3 actions it is 3; with no adapter it is 0.
        vh.selectedPosition = vh.adapter?.itemCount ?: 0

        // add adapter observer
        val listenerAdapter = vh.scrollListener
        val observableItem = vh.row as GenericOverviewRow<*>

        // Observers are held as weak references, so the row does not keep a recycled holder alive.
        // The scan drops dead references and stops at this listener. Reaching the end means the
        // listener is missing, so it is added only once. For example, [dead, other] becomes
        // [other, listener].
        val observers = observableItem.observers
        if (observers == null) {
            observableItem.observers = arrayListOf(WeakReference(listenerAdapter) as WeakReference<Listener>)
        } else {
            var i = 0
            while (i < observers.size) {
                val item = observers[i].get()
                if (item == null) {
                    observers.removeAt(i)
                } else if (item == listenerAdapter) {
                    break
                } else {
                    i++
                }
            }
            if (i == observers.size) {
                observers.add(WeakReference(listenerAdapter) as WeakReference<Listener>)
            }
        }
    }

    final override fun onRowViewAttachedToWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewAttachedToWindow(vh)
        val vh0 = vh as DetailsRowViewHolder
        presenter.onViewAttachedToWindow(vh0.overviewViewHolder)
    }

    final override fun onRowViewDetachedFromWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewDetachedFromWindow(vh)
        val vh0 = vh as DetailsRowViewHolder
        presenter.onViewDetachedFromWindow(vh0.overviewViewHolder)
    }

    final override fun onSelectLevelChanged(vh: RowPresenter.ViewHolder) {
        super.onSelectLevelChanged(vh)
        // selectEffectEnabled is false from init, so this tint runs only if it is set back to
        // true.
        if (selectEffectEnabled) {
            val vh0 = vh as DetailsRowViewHolder
            val drawable = vh0.detailsFrame.foreground.mutate()
            (drawable as ColorDrawable).color = -0xff0100

        }
    }

    final override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder) {
        val vh = holder as DetailsRowViewHolder
        // remove adapter observer
        vh.adapter?.setAdapter(null)
        vh.actionsGrid.adapter = null
        vh.selectedPosition = 0

        // vh.row is read before the base unbind below. It may already be null, hence the nullable
        // cast.
        val listenerAdapter = vh.scrollListener
        val observableItem = vh.row as GenericOverviewRow<*>?

        observableItem?.let {  oi ->
            val observers = oi.observers
            // This removes this holder's listener and any dead references before it. Entries after
            // the listener are left as they are.
            if (observers != null) {
                var i = 0
                while (i < observers.size) {
                    val item = observers[i].get()
                    if (item == null) {
                        observers.removeAt(i)
                    } else if (item == listenerAdapter) {
                        observers.removeAt(i)
                        break
                    } else {
                        i++
                    }
                }
            }
        }

        presenter.onUnbindViewHolder(vh.overviewViewHolder)

        // The base unbind runs last, after the row was last needed.
        super.onUnbindRowViewHolder(holder)
    }

    final override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(holder, selected)
    }

}
