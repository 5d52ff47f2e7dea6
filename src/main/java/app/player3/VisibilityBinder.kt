/*
 * Provides a singleton factory built from `ViewStateConstructorRef.reference`, plus a helper that
 * shows or hides a view from a `LiveData` value.
 */
package app.player3

import android.view.View
import androidx.lifecycle.LiveData
import app.common.SingletonHolder

class VisibilityBinder {
    companion object {
        @JvmField
        val factory: VisibilityBinderFactory =
            VisibilityBinderFactory(ViewStateConstructorRef.reference)

        @JvmStatic
        fun bindVisibility(view: View, data: LiveData<*>) {
            // Only a value equal to true shows the view; null, false or a non-Boolean value sets
            // `GONE`.
            val visiblity = if (data.value == true) View.VISIBLE else View.GONE
            view.setVisibility(visiblity)
        }
    }

    class VisibilityBinderFactory(creator: (Unit) -> VisibilityBinder) :
        SingletonHolder<VisibilityBinder, Unit>(creator)
}
