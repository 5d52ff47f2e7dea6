/*
 * Subclasses the media3 EventLogger with no overrides, so it logs exactly as EventLogger does.
 */
package com.alrelio.player.exoplayer

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.util.EventLogger

@UnstableApi
class PlayerEventLogger : EventLogger()
