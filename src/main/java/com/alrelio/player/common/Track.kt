package com.alrelio.player.common

/**
 * A selectable track of the current item: an audio track or a subtitles track.
 */
open class Track(open val id: Long, open val name: String, open val language: String) {
    /** The text a track is shown and announced by: its name, or its language when unnamed. */
    open val label: String
        get() = name.ifEmpty { language }
}
