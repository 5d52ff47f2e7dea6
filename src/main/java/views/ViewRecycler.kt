package views

import android.view.View
import android.view.ViewGroup

/**
 * Readies a recycled card view as it is attached again: animations left running from its earlier
 * use are cancelled, so that the card shows at rest.
 */
object ViewRecycler {

    fun recycle(view: View) {
        if (!view.hasTransientState()) return
        view.animate().cancel()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) recycle(view.getChildAt(i))
        }
    }
}
