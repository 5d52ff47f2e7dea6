package com.alrelio.raltetro.ui.player.tv

import androidx.fragment.app.Fragment
import com.alrelio.raltetro.R

/**
 * The TV player's screen: the video, the dock of the playback controls, and the radio,
 * subscription, error and PIN views over them (layout player_fragment_tv).
 */
open class TvPlaybackFragment : Fragment(R.layout.player_fragment_tv)
