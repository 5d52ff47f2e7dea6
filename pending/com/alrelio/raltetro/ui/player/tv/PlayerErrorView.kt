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
   * The initial true is not pushed to the container because the setter only runs on later
   * assignments.
   */
  override var fullscreen = true
    set(value) {
      field = value
      fullscreenContainer.setVisible(value)
    }
}
