package com.alrelio.raltetro.ui.player.tv

/** The TV player's transport controls, whatever player adapter they drive. */
typealias TvPlayerController = PlaybackControls<*>
