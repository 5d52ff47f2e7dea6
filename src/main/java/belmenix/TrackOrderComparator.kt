package belmenix

import com.telvanex.voplayer.ia_2

/** The order the audio tracks are offered in: the engine's index, then the language. */
class TrackOrderComparator : Comparator<ia_2> {
    override fun compare(first: ia_2, second: ia_2): Int {
        val byIndex = first.d.compareTo(second.d)
        return if (byIndex != 0) byIndex else (first.b ?: "").compareTo(second.b ?: "")
    }
}
