/*
 * Toggles a tapped TextView between unlimited lines and the given maxLines limit.
 */
package app.rows

import android.view.View
import android.widget.TextView

class ToggleMaxLinesListener(
    val maxLines: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val textView = v as TextView
        textView.maxLines =
            if (textView.maxLines == Integer.MAX_VALUE) maxLines else Integer.MAX_VALUE
    }
}
