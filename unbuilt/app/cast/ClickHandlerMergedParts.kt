/*
 * What the shrinker merged into ClickHandler from the consent SDK's own click handlers (selectors 1
 * and 2). It names that SDK's internal classes by their shrunk names, which no registry serves, so it
 * waits in unbuilt/ while ClickHandler builds without it.
 */
package app.cast

import android.view.View
import io.didomi.sdk.M7
import io.didomi.sdk.V1
import io.didomi.sdk.V4

class ClickHandlerMergedParts(
    private val kind: Int,
    private val target: Any,
): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> M7.s(target as V1, view)
            2 -> V4.m(target as V4, view)
        }
    }

}
