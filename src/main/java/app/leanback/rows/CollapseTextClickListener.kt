/*
 * Toggles the clicked TextView between no line limit and the configured maxLines. Any other view
 * type makes the cast throw.
 */
package app.leanback.rows

import android.view.View
import android.widget.TextView

class CollapseTextClickListener(private val maxLines: Int) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        (view as TextView).apply {
            this.maxLines = if (this.maxLines == Int.MAX_VALUE) this@CollapseTextClickListener.maxLines else Int.MAX_VALUE
        }
    }
}
