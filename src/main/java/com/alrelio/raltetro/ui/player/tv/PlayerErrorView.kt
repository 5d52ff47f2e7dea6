/*
 * Error view that also acts as a fullscreen control: setFullscreen toggles an inner container that
 * is looked up by id on first use, so the inflated layout must contain that id or the lookup
 * fails.
 */
package com.alrelio.raltetro.ui.player.tv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.home.ErrorView
import app.player4.FullscreenControl
import com.alrelio.raltetro.R.id as ViewIds
import app.dialogs.setVisible

class PlayerErrorView(
  context: Context, attrs: AttributeSet?
) : ErrorView(context, attrs), FullscreenControl {
  private val fullscreenContainer: View by lazy { findViewById<View>(ViewIds.fullscreen_container) }

  /**
   * The container keeps its inflated visibility until the first call.
   */
  override fun setFullscreen(fullscreen: Boolean) {
      fullscreenContainer.setVisible(fullscreen)
    }
}
