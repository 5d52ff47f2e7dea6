/*
 * Holds whether a series exists and has a scheduled series recording, plus two nullable matching
 * locations.
 */
package card

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

data class ScheduleRecordingInfo(

    val hasSeries: Boolean,

    val hasScheduledSeriesRec: Boolean,

    val matchingRecordingLocation: FeedItemLocationAll?,

    val matchingScheduledRecordingLocation: FeedItemLocationAll?
)
