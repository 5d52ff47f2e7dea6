package tv.presenter

import android.graphics.drawable.ColorDrawable
import androidx.leanback.widget.RowPresenter as d1_2
import androidx.leanback.widget.f0_2
import app.leanback.rows.GenericOverviewRow
import app.leanback.rows.GenericOverviewRow.Listener
import app.rows.DetailsRowViewHolder
import java.lang.ref.WeakReference

/**
 * [d1_2] that binds a [GenericOverviewRow] through a card presenter.
 * @see CardTilePresenter
 * @see CardRowPresenter
 */
@Suppress("UNCHECKED_CAST")
open class OverviewRowPresenter(val presenter: SectionPresenter) : d1_2() {

    val detailsOverlay = true

    init {
        // no header presenter and no select effect for these rows
        b = null
        c = false
    }

    final override fun n(): Boolean =
        true

    final override fun o(): Boolean =
        false

    final override fun p(holder: d1_2.ViewHolder, item: Any) {
        super.p(holder, item)

        val vh = holder as DetailsRowViewHolder

        val it = (item as GenericOverviewRow<Any>)

        presenter.b(vh.overviewViewHolder, it.value)

        val adapter = (vh.d as GenericOverviewRow<*>).adapter as f0_2
        vh.adapter?.T(adapter)
        vh.actionsGrid.adapter = vh.adapter
        // Selection starts one past the last action, e.g. 3 actions give position 3; it is 0 when
        // no adapter is set.
        vh.selectedPosition = vh.adapter?.itemCount ?: 0

        // add adapter observer
        val listenerAdapter = vh.scrollListener
        val observableItem = vh.d as GenericOverviewRow<*>

        val observers = observableItem.observers
        // The row keeps only weak references, so a row that outlives its view holders does not
        // keep their listeners alive.
        if (observers == null) {
            observableItem.observers = arrayListOf(WeakReference(listenerAdapter) as WeakReference<Listener>)
        } else {
            // Cleared references are dropped while scanning. i ends equal to size only when no
            // live entry is this listener, so rebinding the same holder does not register it
            // twice.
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

    final override fun q(vh: d1_2.ViewHolder) {
        super.q(vh)
        val vh0 = vh as DetailsRowViewHolder
        presenter.e(vh0.overviewViewHolder)
    }

    final override fun r(vh: d1_2.ViewHolder) {
        super.r(vh)
        val vh0 = vh as DetailsRowViewHolder
        presenter.f(vh0.overviewViewHolder)
    }

    final override fun u(vh: d1_2.ViewHolder) {
        super.u(vh)
        if (c) {
            val vh0 = vh as DetailsRowViewHolder
            // mutate() keeps the colour change from reaching other drawables that share the same
            // state; the foreground must be a ColorDrawable or the cast throws.
            val drawable = vh0.detailsFrame.foreground.mutate()
            (drawable as ColorDrawable).color = -0xff0100

        }
    }

    final override fun v(holder: d1_2.ViewHolder) {
        val vh = holder as DetailsRowViewHolder
        // remove adapter observer
        vh.adapter?.T(null)
        vh.actionsGrid.adapter = null
        vh.selectedPosition = 0

        // Removes this holder's listener and any cleared references ahead of it; entries after the
        // match are left for a later scan.
        val listenerAdapter = vh.scrollListener
        val observableItem = vh.d as GenericOverviewRow<*>?

        observableItem?.let {  oi ->
            val observers = oi.observers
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

        // Teardown runs in the reverse order of bind: the listener first, then the card, then
        // super last.
        presenter.d(vh.overviewViewHolder)

        super.v(holder)
    }

    final override fun w(holder: d1_2.ViewHolder, selected: Boolean) {
        super.w(holder, selected)
    }

}
