/*
 * What the shrinker merged into ExpandedClickListener from library classes (the consent SDK's and the programme
 * guide's own click handlers, selectors 3). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while ExpandedClickListener builds without it.
 */
package app.card

import android.view.View
import io.didomi.sdk.y0_2

class ExpandedClickListenerMergedParts(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      3 -> y0_2.T0(target as y0_2, v)
    }
  }

}
