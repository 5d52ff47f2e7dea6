/*
 * Dialog button listener whose action depends on kind, with target cast to match.
 */
package app.rows

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissOrConfirmListener(
    val kind: Int,
    val target: Any,
) : DialogInterface.OnClickListener {
    /**
     * Kind 0 dismisses, then reports owner.value to its callback; any other kind sets the shared
     * flag true, then dismisses.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val owner = target as ResDimen
                di.dismiss()
                owner.callback.onSelected(owner.value)
                return
            }
            else -> {
                (target as Ref.BooleanRef).element = true
                di.dismiss()
                return
            }
        }
    }
}
