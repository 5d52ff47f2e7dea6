/*
 * Maps each player control type to a single-bit Long flag; the values are distinct powers of two,
 * so several flags can be OR-ed into one mask.
 */
package com.alrelio.raltetro.ui.player.tv

import com.alrelio.raltetro.ui.player.tv.PlayerActions.ControlType

fun ControlType.toFlag(): Long = when (this) {
  ControlType.TYPE_SCHEDULE_RECORDING -> 2L
  ControlType.TYPE_DELETE_BUTTON -> 2048L
  ControlType.TYPE_CLOSED_CAPTION -> 32768L
  ControlType.TYPE_MORE_INFO -> 65536L
  ControlType.TYPE_START_OVER -> 131072L
  ControlType.TYPE_BACK_TO_LIVE -> 262144L
  ControlType.TYPE_NEXT_EPISODE -> 524288L
}
