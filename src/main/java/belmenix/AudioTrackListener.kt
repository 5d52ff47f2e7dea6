package belmenix

import com.alrelio.player.common.AbstractMediaPlayer
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.SubtitlesTrack
import com.alrelio.player.belmenix.PlayerBelmenix
import com.telvanex.voplayer.PlayerController as aa_2
import com.telvanex.voplayer.g_2
import com.telvanex.voplayer.ia_2
import comparators.AudioTrackComparator

/**
 * Rebuilds the player's audio and subtitle lists on each call to k, then applies the chosen tracks
 * and sets state 4.
 */
class AudioTrackListener(@JvmField val player: PlayerBelmenix) :
    aa_2.p_2 {
    override fun k(controller: aa_2) {
        // A live item joins at the live edge, the end of the engine's seekable range (where the live guide looks for the programme on air).
        if (player.isLive()) controller.K1(controller.z0()[1].toLong())

        val frameMap = PlayerBelmenix.frameMap
        val languageCodes = AbstractMediaPlayer.languageCodes

        val p = player

        val result2 = p.availableTracks
        // The lists are cleared first, so entries from an earlier call never survive.
        result2.clear()

        val irtA = p.voPlayer.q0()
        // A null result from q0 is treated as no tracks.
        val tr = irtA ?: emptyArray<ia_2>()

        val rt = tr.toMutableList()
        if (rt.isEmpty()) {
            // One placeholder entry is added, so the selection below still finds a track.
            result2.add(AudioTrack(-1164839597L, "audio-unknown", "und"))
        } else {
            if (rt.size > 1) {
                rt.sortWith(AudioTrackComparator(1))
            }

            // Create working array without duplicate entries.
            val synth = HashSet<String?>()
            // HashSet.add returns false on a repeat, so only the first track for each d and b pair
            // is kept, under the first sort's order. For example, d=1 with a null b gives the key
            // "1-default".
            rt.filterTo(ArrayList()) {
                val d = it.d
                val b = it.b ?: "default"
                synth.add(d.toString() + '-' + b)
            }.toMutableList().apply {
                // Update the order of the tracks.
                if (size > 1) {
                    // This second sort sets the final order; duplicates were already removed under
                    // the first order.
                    sortWith(TrackOrderComparator())
                }
            }.map {
                val a = it
                // The id is the name's hashCode, so equal names give equal ids, and every null
                // name shares the "default" id.
                val id = (a.a ?: "default").hashCode() + 0L
                val n = a.a ?: "default"
                val b = a.b ?: "default"
                // A code not found in the map is used unchanged as the language.
                var language = languageCodes[b.lowercase()]
                if (language == null) {
                    language = b
                }
                val title = a.c
                var role = 0
                // DESCRIPTION in either field takes precedence over enhanced intelligibility.
                if (a.f == ia_2.a_2.DESCRIPTION
                    || a.e == ia_2.b_2.DESCRIPTION) {
                    role = 1
                } else if (a.f == ia_2.a_2.ENHANCED_AUDIO_INTELLIGIBILITY) {
                    role = 2
                }
                AudioTrack(id, n, language, role = role)
            }.apply {
                result2.addAll(this)
            }
        }

        // Select the current audio track.
        p.currentTrack = null
        val mi = p.currentMediaItem

        val result1 = p.availableTracks

        // Check if default track was resolved from media item.
        p.currentTrack = result1
            .find { it.id == mi?.defaultAudioTrackId }
        // The order is default id, then fallback id, then the first listed track.
        if (p.currentTrack == null) {
            // Otherwise use the fallback track if available.
            p.currentTrack = result1
                .find { it.id == mi?.fallbackAudioTrackId }
        }
        if (p.currentTrack == null) {
            // Finally use first track by order.
            p.currentTrack = result1
                .firstOrNull()
        }

        // Apply current track.
        if (p.currentTrack != null) {
            // The track is applied by its name, not by its hashed id.
            p.voPlayer.p1(p.currentTrack!!.name)
        }

        // Build the embedded subtitles tracks of the media item.
        val mediaItem = mi
        val et = mediaItem?.embeddedTracks
        val map = et?.mapNotNull { track ->
                val id = track.id
                // Embedded tracks without an id are dropped.
                id?.let {
                    val b = it.hashCode() + 0L
                    val c = track.language ?: "und"
                    val s1 = track.type ?: 0
                    val s2 = if (track.hearingImpaired) 3 else 0
                    SubtitlesTrack(b, it, c, s1, s2, true, id)
                }
            }?.toTypedArray()

        // Reset the subtitles tracks and the selection.
        val result = p.subtitleTracks
        result.clear()

        p.selectedSubtitleTrack = null
        // An empty SubtitlesTrack always comes first, ahead of player and embedded tracks.
        result.add(SubtitlesTrack())

        // Add player specific subtitles tracks
        p.voPlayer.H0()?.forEach {
            val a = it
            val b = a.b ?: "default"
            var language = languageCodes[b.lowercase()]
            if (language == null) {
                language = b
            }
            // Rate and level values missing from the maps become 0.
            val rate = PlayerBelmenix.rateMap.get(a.c, 0)
            val level = PlayerBelmenix.levelMap.get(a.d, 0)
            val s = SubtitlesTrack((a.a ?: "default").hashCode() + 0L,
                a.a ?: "default", language,
                rate, level)
            result.add(s)
        }

        // Finally add embedded tracks.
        if (map != null) {
            result.addAll(map)
        }

        // Update default/fallback subs based on media item.
        val defaultSubtitleId = mediaItem?.subtitleId
        val defaultSubtitleType = mediaItem?.subtitleType ?: 0
        // Check for default track by id and type.
        var t0 =
            if (defaultSubtitleId.isNullOrBlank()) {
                null
            } else {
                result
                    .find {
                        it.trackKey == defaultSubtitleId &&
                        it.subType == defaultSubtitleType
                    }
            }
        if (t0 == null) {
            // Fallback to default track by id only.
            t0 = if (defaultSubtitleId.isNullOrBlank()) {
                null
            } else {
                result
                    .find {
                        it.trackKey == defaultSubtitleId
                    }
            }
        }
        if (t0 == null) {
            val fallbackSubtitleId = mediaItem?.fallbackSubtitleId

            // Check for fallback track by id and type.
            t0 = if (fallbackSubtitleId.isNullOrBlank()) {
                null
            } else {
                result
                    .find {
                        // The fallback lookup still matches against the default subtitle type.
                        it.trackKey == fallbackSubtitleId &&
                        it.subType == defaultSubtitleType
                    }
            }
            if (t0 == null) {
                // Fallback to fallback track by id only.
                t0 = if (fallbackSubtitleId.isNullOrBlank()) {
                    null
                } else {
                    result
                        .find {
                            it.trackKey == fallbackSubtitleId
                        }
                }
            }
        }

        // Finally apply selected track
        t0?.let {
            p.applySubtitleTrack(it, false)
        }

        // Update the video view.
        controller.H1(p.view as g_2)
        p.prepared = false
        p.setState(4, null)
    }
}
