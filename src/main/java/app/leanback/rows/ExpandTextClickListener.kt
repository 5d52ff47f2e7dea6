/*
 * Toggles the clicked TextView: at Int.MAX_VALUE lines it drops to the given maxLines, and at any
 * other limit it becomes unlimited.
 */
package app.leanback.rows

import android.view.View
import android.widget.TextView

class ExpandTextClickListener(private val maxLines: Int) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        (view as TextView).apply {
            this.maxLines = if (this.maxLines == Int.MAX_VALUE) this@ExpandTextClickListener.maxLines else Int.MAX_VALUE
        }
    }
}
