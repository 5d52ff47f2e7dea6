package com.alrelio.player.common


/**
 * Every field has a default, so SubtitlesTrack() builds an empty track.
 */
data class SubtitlesTrack(
  override val id: Long = 0,
  override val name: String = "",
  override val language: String = "",
  val type: Int = 0,
  val subType: Int = 0,
  val external: Boolean = false,
  val externalUrl: String? = null,
) : Track(id, name, language) {
  /** The key an item's subtitle id names this track by: its name. */
  val trackKey: String get() = name
}
