package epg3

import app.ui.units.TimeHashes

/**
 * A broadcast in a program guide.
 *
 * @property startsAtMillis The time since the epoch at which the broadcast starts.
 * @property endsAtMillis The time since the epoch at which the broadcast ends.
 * @property isClickable Whether the cell on the screen should be clickable.
 * @property program The program being broadcasted, or null if there is none.
 */
public data class ProgramGuideSchedule<T>(
    val id: Long,
    val channelId: String,

    @JvmField val startsAtMillis: Long,
    @JvmField val endsAtMillis: Long,
    val originalTimes: OriginalTimes,

    val isClickable: Boolean,

    val titleCallback: (suspend () -> CharSequence)?,
    val refresh: (suspend () -> List<ProgramGuideSchedule<T>>)?,

    val program: T?,
) {
    public data class OriginalTimes(
        val startsAtMillis: Long,
        val endsAtMillis: Long,
    )

    /**
     * Computed from [startsAtMillis] and [endsAtMillis]. See [TimeHashes].
     */
    public val sortKey: Int = TimeHashes.hash(startsAtMillis, endsAtMillis)

    /**
     * Fixed at construction. copy() runs the constructor again, so it is recomputed there.
     */
    public val hasNoProgram: Boolean = program == null

    /** Returns true if the broadcast is on air. */
    public fun isOnAir(): Boolean {
        val now = System.currentTimeMillis()

        // Both bounds are inclusive, so a broadcast counts as on air at exactly its start and end
        // millisecond. It reads the wall clock, so device clock changes affect the result.
        return endsAtMillis >= now && startsAtMillis <= now
    }
}
