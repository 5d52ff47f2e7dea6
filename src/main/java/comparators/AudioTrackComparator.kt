package comparators

import com.telvanex.voplayer.ia_2

/**
 * Orders the playback engine's audio tracks before duplicates are dropped, so the one kept of a
 * pair is the better one. Mode 1 puts the main mix ahead of description and
 * enhanced-intelligibility tracks, then follows the engine's index; any other mode follows the
 * index alone.
 */
class AudioTrackComparator(private val mode: Int) : Comparator<ia_2> {
    override fun compare(first: ia_2, second: ia_2): Int {
        if (mode == 1) {
            val byKind = kindRank(first).compareTo(kindRank(second))
            if (byKind != 0) return byKind
        }
        return first.d.compareTo(second.d)
    }

    private fun kindRank(track: ia_2): Int =
        if (track.f == ia_2.a_2.MAIN || track.f == null && track.e != ia_2.b_2.DESCRIPTION) 0 else 1
}
