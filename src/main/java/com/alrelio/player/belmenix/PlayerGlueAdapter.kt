package com.alrelio.player.belmenix

import androidx.leanback.media.PlaybackTransportControlGlue
import com.alrelio.player.common.BelmenixPlayerAdapter

/** The leanback transport controls of the vendor engine, driven through its player adapter. */
class PlayerGlueAdapter(player: PlayerBelmenix) :
    PlaybackTransportControlGlue<BelmenixPlayerAdapter>(player.context, BelmenixPlayerAdapter(player))
