/*
 * Handles a wish-list click on a buttons bar for kind 0, and does nothing for other kinds. When
 * the button is an IconTextView and the router cannot handle the presenter's feed item, an overlay
 * popup is first attached over the activity's content. The wish list is toggled whether or not the
 * overlay was shown.
 */
package app.card

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.common.IconTextView
import app.home.OverlayPopupView
import app.service.AppRouter
import app.ui.clicks.findActivity
import app.events.Logger2

/** Click listener whose [kind] selects the action performed on [target]. */
class ButtonsBarClickListener(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val this_ = target as ButtonsBarView
        val presenter = this_.presenter
        val button = this_.wishListButton
        if (button is IconTextView && !AppRouter.canHandle(presenter.feedItemType, presenter.feedItem)) {
          // Shows an overlay popup anchored to the button, kept clear of the system bars
          val act = button.context?.findActivity()
          // Without an activity the overlay cannot be attached, so only a debug message is logged.
          if (act != null) {
            val content = act.findViewById<ViewGroup>(android.R.id.content)
            val overlay = OverlayPopupView(act, button, OverlayPopupView.OverlayPopupListener())
            val lp = ViewGroup.MarginLayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // On API 30 and up the margins come from the system-bar insets, keeping the
            // full-screen overlay inside them. On older versions, or when no insets are available,
            // the margins stay at zero.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
              ViewCompat.getRootWindowInsets(content)?.getInsets(WindowInsetsCompat.Type.systemBars())?.let {
                lp.setMargins(it.left, it.top, it.right, it.bottom)
              }
            }
            content.addView(overlay, lp)
          } else {
            Logger2.instance.d("Please init.")
          }
        }
        presenter.toggleWishList(this_.context)
      }
    }
  }
}
