/*
 * Backdrop for the player controls that inflates its own layout, shows its background image only
 * in fullscreen, and fades itself in or out over 100 ms. A show request made during a fade-out
 * starts a new fade-in, and the hiding flag stops the older fade-out's end callback from then
 * setting the view to GONE. Layout params that arrive with a match-parent height are enlarged
 * before they are applied.
 */
package com.alrelio.raltetro.ui.player.tv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player4.FullscreenControl
import app.resources11.LayoutIds
import com.alrelio.raltetro.R.id as ViewIds
import app.resources11.getWindowHeight
import app.dialogs.setVisible

class PlayerControlsBackgroundView(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), FullscreenControl {
  private val backgroundImage by lazy { findViewById<View>(ViewIds.background_image) }
  /**
   * True only while a fade-out is pending; a show clears it, and the fade-out's end callback
   * checks it before hiding.
   */
  private var hiding = false

  override fun setFullscreen(fullscreen: Boolean) {
      backgroundImage.setVisible(fullscreen)
    }

  init {
    inflate(context, LayoutIds.player_controls_background_view, this)
  }

  fun animateVisibility(visible: Boolean) {
    // A view that is still fading out counts as hidden, so it can be shown again even though its
    // visibility is still VISIBLE.
    if (visible && (visibility != View.VISIBLE || hiding)) {
      hiding = false
      alpha = 0f
      visibility = View.VISIBLE
      animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          alpha = 1f
        }
      }).duration = 100
    } else if (!visible && visibility == View.VISIBLE) {
      hiding = true
      animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          if (hiding) {
            hiding = false
            visibility = View.GONE
          }
        }
      }).duration = 100
    }
  }

  override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
    if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
      // A match-parent height becomes twice the window height
      params.height = getWindowHeight(context) * 2
    }
    super.setLayoutParams(params)
  }
}
