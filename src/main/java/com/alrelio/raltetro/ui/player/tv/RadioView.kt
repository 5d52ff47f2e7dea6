/*
 * Frame view that inflates the radio layout through its base class and adds no behavior.
 */
package com.alrelio.raltetro.ui.player.tv

import android.content.Context
import android.util.AttributeSet
import app.player4.InflatedFrameView
import app.resources11.LayoutIds

class RadioView(
  context: Context, attrs: AttributeSet?
) : InflatedFrameView(context, attrs, LayoutIds.player_radio_view)
