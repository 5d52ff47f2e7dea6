package app.callbacks

import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import app.rows.DetailsRowViewHolder

/**
 * Hands a key that the details actions row leaves unhandled to the row's key listener.
 */
class UnhandledKeyListener(private val holder: DetailsRowViewHolder) : BaseGridView.OnUnhandledKeyListener {

    override fun onUnhandledKey(event: KeyEvent): Boolean =
        holder.onKeyListener?.onKey(holder.view, event.keyCode, event) == true
}
