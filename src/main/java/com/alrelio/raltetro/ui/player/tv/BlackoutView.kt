/*
 * Passes its context, attributes and the player_blackout_view layout id to InflatedFrameView.
 */
package com.alrelio.raltetro.ui.player.tv

import android.content.Context
import android.util.AttributeSet
import app.player4.InflatedFrameView
import app.resources11.LayoutIds

/**
 * Android's layout inflater calls this (Context, AttributeSet) constructor.
 */
class BlackoutView(context: Context, attrs: AttributeSet?) : InflatedFrameView(context, attrs, LayoutIds.player_blackout_view)
