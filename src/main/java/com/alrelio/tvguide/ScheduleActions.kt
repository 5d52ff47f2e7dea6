package com.alrelio.tvguide

import com.alrelio.raltetro.base.data.model.FeedItem
import epg3.ProgramGuideSchedule

/** What the guide's context menu runs for a schedule: open it (its card) or play it. */
typealias OnScheduleClickedReference = (ProgramGuideSchedule<FeedItem>) -> Unit

typealias OnSchedulePlayClickedReference = (ProgramGuideSchedule<FeedItem>) -> Unit
