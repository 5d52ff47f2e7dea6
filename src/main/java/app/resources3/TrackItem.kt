package app.resources3

import com.alrelio.player.common.Track

// type: 0 for a section header, 1 for an audio track, 2 for a subtitles track
class TrackItem(
    val track: Track?,
    val type: Int,
    val displayName: String
)
