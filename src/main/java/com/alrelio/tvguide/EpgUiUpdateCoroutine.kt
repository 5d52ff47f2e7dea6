/*
 * Pushes a prepared guide snapshot into the fragment's program guide manager. It replaces the
 * manager's channel list and schedule map, records the date and time zone, and calls d0 on each
 * listener in manager.f, then picks the fragment state to show.
 */
package com.alrelio.tvguide

import com.egeniq.androidtvprogramguide.ProgramGuideFragment
import com.egeniq.androidtvprogramguide.ProgramGuideManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import app.resources7.StringResourceIds
import epg3.ProgramGuideSchedule
import java.time.LocalDate

/**
 * Hands the prepared channels and schedules to the fragment's program guide
 * and then updates the guide state.
 */
class EpgUiUpdateCoroutine(
    private val fragment: EpgFragmentTV,
    private val channels: ArrayList<FeedItem>,
    private val programsByChannel: Map<String, List<ProgramGuideSchedule<FeedItem>>>,
    private val date: LocalDate,
    private val programsByKey: Map<Channel, List<ProgramGuideSchedule<FeedItem>>>
) {
    fun update() {
        val manager = fragment.V
        val timeZone = fragment.X0()
        val channelList = manager.i
        // Clearing before filling replaces the content, so repeated update calls do not stack
        // duplicate channels or schedules.
        channelList.clear()
        val entries = manager.j
        entries.clear()
        channelList.addAll(channels)
        entries.putAll(programsByChannel)
        manager.g = date
        manager.h = timeZone
        manager.f(date, timeZone, true)
        for (listener in manager.f) {
            (listener as ProgramGuideManager.a_2).d0()
        }

        // now display the lot
        if (programsByKey.isEmpty()) {
            fragment.n1(
                ProgramGuideFragment.a_3.b_2(fragment.getString(StringResourceIds.s_programguide_no_channels))
            )
        } else {
            fragment.n1(ProgramGuideFragment.a_3.a_4.a)
        }
    }

}
