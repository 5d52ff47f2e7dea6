/*
 * What the shrinker merged into FavoriteClickListener from library classes (the consent SDK's and the programme
 * guide's own click handlers, selectors 1, 2, 3). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while FavoriteClickListener builds without it.
 */
package app.card

import android.view.View
import io.didomi.sdk.J6
import io.didomi.sdk.P
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import io.didomi.sdk.y0_2

class FavoriteClickListenerMergedParts(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      1 -> J6.S0(target as DidomiTVSwitch, v)
      2 -> P.h(target as P, v)
      3 -> y0_2.U0(target as y0_2, v)
    }
  }

}
