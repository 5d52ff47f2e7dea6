/*
 * An audio track: id, name and language, plus audio-description, Dolby and role values; toString
 * lists all six.
 */
package com.alrelio.player.common


data class AudioTrack(
  override val id: Long,
  override val name: String,
  override val language: String,
  val audioDescription: Boolean = false,
  val dolby: Boolean = false,
  val role: Int = 0,
) : Track(id, name, language) {
  override fun toString() = "AudioTrack(id=${id}, name=${name}, language=${language}, audioDescription=${audioDescription}, dolby=${dolby}, role=${role})"
}
