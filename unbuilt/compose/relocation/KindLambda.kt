/*
 * Zero-argument lambda selected by kind. Kind 0 returns the receiver as a nullable Rect, and any
 * other kind invokes the receiver LazyValueProvider and casts its value to ViewModelStoreOwner.
 */
package compose.relocation

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.LazyValueProvider
import kotlin.jvm.internal.Lambda

internal class KindLambda(
    val kind: Int,
    val receiver: Any?
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> receiver as Rect?
            else -> (receiver as LazyValueProvider<*>).invoke() as ViewModelStoreOwner
        }
    }

}
