/*
 * On dismissal, cancels any job held in the shared reference, then runs the dismiss action,
 * logging rather than propagating any exception it throws.
 */
package app.feed10

import android.content.DialogInterface
import app.events.Logger2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class DialogDismissListener constructor(val dialogJobRef: Ref.ObjectRef<Job?>, val onDismissAction: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        (dialogJobRef.element)?.cancel()
        try {
            onDismissAction.invoke()
        } catch (e: Exception) {
            Logger2.instance.logError(e)
        }
    }
}
