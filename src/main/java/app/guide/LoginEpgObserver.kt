/*
 * Observer whose behaviour depends on kind: 0 treats the target as a BaseActivity reacting to a
 * network status, and any other value treats it as an EpgFragment reacting to a login LoadState.
 * When login is complete and the fragment is visible, the presenter is initialized once from DMS
 * settings. That setup builds one day entry per date, from pastDays before today to futureDays
 * after, with today split into live and prime time entries. Channel refresh and reload then run on
 * every such event.
 */
package app.guide

import androidx.lifecycle.Observer
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.channel.ChannelRepository
import epg.ChannelListContract
import app.login2.LoadState
import app.login2.LoginStateManager
import com.alrelio.raltetro.R
import epg2.EpgFragment
import app.service.AppSettings
import app.dms.session.DmsSettingsManager
import app.feed10.ProgramDetailsFormatter
import java.util.Calendar
import java.util.Date

class LoginEpgObserver(val kind: Int, val target: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as BaseActivity
                // The cast only checks the type; the status itself is not read.
                value as AppSettings.NetworkStatus
                activity.showLoading()
                activity.hideLoading()
                if (AppSettings.isEnabled(AppSettings.enabledKey)) {
                    activity.showOfflineMessage()
                }
            }
            else -> {
                val fragment = target as EpgFragment
                val loginState = value as LoadState
                // If login is not complete or the fragment is hidden, nothing happens, including
                // the channel refresh below.
                if (LoginStateManager.isCompleteState(loginState) && !fragment.isHidden) {
                    val presenter = fragment.mPresenter
                    val context = fragment.requireContext()
                    // The initialized flag makes the day setup run once per presenter.
                    if (!presenter.initialized && presenter.isViewAttached()) {
                        presenter.view!!.hideProgress()
                        presenter.initialized = true
                        val settings = DmsSettingsManager.getInstance(context)
                        val pastDays = settings.getInt(7, "epg.days", "past")
                        val futureDays = settings.getInt(7, "epg.days", "future")
                        presenter.timeOffset = settings.getInt(0, "epg.hours", "startoffset")
                        presenter.pageIndex = settings.getInt(0, "epg.hours", "endoffset")
                        presenter.pageSize = settings.getInt(0, "epg.hours", "margin")
                        presenter.secondsOffset = settings.getInt(75600, "epg", "primetime")
                        val dayStarts = presenter.dayStarts
                        val calendar = Calendar.getInstance()
                        // Truncates to local midnight today, which is the reference the loop
                        // compares against.
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val today = calendar.timeInMillis
                        calendar.add(Calendar.DAY_OF_MONTH, futureDays + 1)
                        calendar.timeInMillis = today
                        val dayOffset = -pastDays
                        // Moves back to the first day in the range; for example, pastDays 7 gives
                        // dayOffset -7.
                        calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
                        presenter.dayOffset = dayOffset
                        val date = Date()
                        val days = ArrayList<ChannelListContract.ChannelListView2.Day>()
                        // Cleared so that dayStarts is rebuilt position by position alongside
                        // days.
                        dayStarts.clear()
                        // The loop runs lastIndex + 1 times; with 7 past and 7 future days, that
                        // is 15 dates and 16 day entries.
                        val lastIndex = pastDays + futureDays
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                val dayStart = calendar.timeInMillis
                                dayStarts.add(dayStart)
                                // Each step adds one calendar day from midnight, so today's start
                                // matches exactly. If today falls outside the range, todayIndex
                                // keeps its earlier value.
                                if (dayStart == today) {
                                    // Today is shown twice: once as "live" and once as "prime time".
                                    presenter.todayIndex = index
                                    val live = context.getString(R.string.s_epg_live)
                                    days.add(ChannelListContract.ChannelListView2.Day(live, live))
                                    // Added again so that dayStarts stays aligned with days by
                                    // position for the prime time entry.
                                    dayStarts.add(dayStart)
                                    val primeTime = context.getString(R.string.s_epg_prime_time)
                                    days.add(ChannelListContract.ChannelListView2.Day(primeTime, primeTime))
                                } else {
                                    date.time = dayStart
                                    // The visible label and the accessibility label come from
                                    // separate format resources.
                                    val label = ProgramDetailsFormatter.formatRelativeDay(context, date, R.string.epg_day_format)
                                    val accessibilityLabel = ProgramDetailsFormatter.formatRelativeDay(
                                        context, date, R.string.epg_day_format_accessibility
                                    )
                                    days.add(ChannelListContract.ChannelListView2.Day(label, accessibilityLabel))
                                }
                                calendar.add(Calendar.DAY_OF_MONTH, 1)
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }
                        presenter.view!!.setDays(days)
                        // The selection starts on the live entry for today.
                        presenter.selectedDayIndex = presenter.todayIndex
                        if (presenter.isViewAttached()) {
                            presenter.view!!.setSelectedDay(presenter.selectedDayIndex)
                        }
                    }
                    // Runs on every completed login event while the fragment is visible, not only
                    // the first.
                    ChannelRepository.refreshChannels()
                    presenter.reloadChannels(false)
                    ChannelListManager.requestChannelsSync()
                }
            }
        }
    }
}
