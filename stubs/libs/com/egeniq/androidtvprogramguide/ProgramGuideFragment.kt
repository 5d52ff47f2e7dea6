/*
 * Stand-in for the egeniq androidtvprogramguide library (a JitPack library that no registry here
 * serves): the programme guide screen. A plain working guide: a day of channels in rows, each row
 * the programmes of a two-hour window that moves with the focus, a panel above for the selected
 * programme, a day picker, a time-of-day picker and a jump button. Only the members that the app's
 * code calls, under the names it calls them by.
 */
package com.egeniq.androidtvprogramguide

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources8.DialogClickListener
import app.resources8.ProgramGuideCallbacks
import app.resources8.ProgramItemKeyListener
import com.alrelio.raltetro.R
import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView
import com.egeniq.androidtvprogramguide.timeline.ProgramGuideTimelineRow
import com.egeniq.androidtvprogramguide.util.OptionButton
import epg3.ProgramGuideChannel
import epg3.ProgramGuideSchedule
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** The name the shrunk callers use for the guide screen. */
typealias a_2 = ProgramGuideFragment<*>

abstract class ProgramGuideFragment<T> : Fragment(), ProgramGuideCallbacks<T> {

    /** What the guide shows: its data ([a_4]), an error message ([b_2]) or that it loads ([c_2]). */
    sealed class a_3 {
        class a_4 private constructor() : a_3() {
            companion object {
                @JvmField val a = a_4()
            }
        }

        class b_2(val message: String?) : a_3()

        object c_2 : a_3()
    }

    /** A day that can be picked; [c] is true for today. */
    class DayOption(@JvmField val date: LocalDate, @JvmField val title: String, @JvmField val c: Boolean)

    /** A time of day to jump to; hour -1 stands for now. */
    class TimeOption(@JvmField val title: String, @JvmField val hour: Int)

    /** The guide's data. */
    @JvmField var V: ProgramGuideManager<T> = ProgramGuideManager()
    /** The picked time of day, an index into [b1]. */
    @JvmField var E: Int = 0
    /** A picker is open. */
    @JvmField var B: Boolean = false
    /** Jumps scroll smoothly. */
    @JvmField var C: Boolean = false
    /** The first channel has been selected. */
    @JvmField var x: Boolean = false
    /** The guide has shown data once. */
    @JvmField var A: Boolean = false
    /** The user picked a time of day. */
    @JvmField var z0: Boolean = false
    /** A jump on today's guide goes to now. */
    @JvmField var A0: Boolean = true
    /** The index of the evening in [b1]. */
    @JvmField var u: Int = EVENING_INDEX
    /** Start of the time row, and how far, in milliseconds, now lies past it. */
    @JvmField var U: Long = 0L
    @JvmField var z: Int = 0
    @JvmField val K: Lazy<OptionButton> = lazy { requireView().findViewById<OptionButton>(R.id.programguide_jump_option) }
    @JvmField val x0: Handler = Handler(Looper.getMainLooper())
    /** Moves the now marker, once a minute while the guide is shown. */
    @JvmField val y0: Runnable = object : Runnable {
        override fun run() {
            updateNowMarker()
            x0.removeCallbacks(this)
            x0.postDelayed(this, 60_000L)
        }
    }

    /** The day the guide shows: a guide day runs from 06:00 to 06:00, so before 06:00 it is yesterday's. */
    var w0: LocalDate = guideToday(ZoneId.systemDefault())

    private val dataListener = object : ProgramGuideManager.a_2 {
        override fun d0() = refreshViews()
    }

    /** The channel to select first. */
    open fun U0(): String? = null

    open fun W0(): Locale = Locale.getDefault()

    open fun X0(): ZoneId = ZoneId.systemDefault()

    /** The key code of the remote's favourites key, or -1. */
    open fun s(): Int = -1

    abstract fun requestingProgramGuideFor(localDate: LocalDate)

    abstract fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<T>)

    open fun onScheduleInfoClicked(programGuideSchedule: ProgramGuideSchedule<T>) {}

    open fun onScheduleLongClicked(view: View, programGuideSchedule: ProgramGuideSchedule<T>) {}

    open fun onSchedulePlayClicked(programGuideSchedule: ProgramGuideSchedule<T>) {}

    open fun onScheduleRecClicked(programGuideSchedule: ProgramGuideSchedule<T>) {}

    /** The favourites key was pressed on a programme. */
    open fun e1(programGuideSchedule: ProgramGuideSchedule<T>) {}

    /** A programme took the focus, or none holds it. */
    open fun j1(schedule: ProgramGuideSchedule<T>?) {}

    /** Loads the shown day again. */
    open fun k1() {
        requestingProgramGuideFor(w0)
    }

    /** The days that can be picked: a week back to a week ahead. */
    fun Y0(): List<DayOption> {
        val today = guideToday(X0())
        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(W0())
        return (-DAYS_BACK..DAYS_AHEAD).map {
            val date = today.plusDays(it.toLong())
            DayOption(date, date.format(format), it == 0)
        }
    }

    /** The times of day the guide can jump to. */
    fun b1(): List<TimeOption> {
        val format = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(W0())
        val now = Instant.now().atZone(X0()).toLocalTime().format(format)
        return listOf(-1, 6, 12, 18, 22).map { hour ->
            TimeOption(if (hour < 0) now else java.time.LocalTime.of(hour, 0).format(format), hour)
        }
    }

    /** Shows the day [dayIndex] of [Y0]; [mode] 1 or 2 also jumps to now. */
    fun m1(dayIndex: Int, mode: Int) {
        val day = Y0().getOrNull(dayIndex) ?: return
        if (mode == 1 || mode == 2) E = 0 else if (mode != 0) E = mode.coerceIn(0, b1().size - 1)
        w0 = day.date
        x = false
        view?.findViewById<TextView>(R.id.programguide_current_date)?.text = day.title
        n1(a_3.c_2)
        requestingProgramGuideFor(w0)
    }

    /** The bar that holds the day and time pickers. */
    fun a1(): View = requireView().findViewById(R.id.programguide_day_filter)

    fun c1(): ProgramGuideTimelineRow? = view?.findViewById(R.id.programguide_time_row)

    fun t0(): ProgramGuideGridView<T> = requireView().findViewById(R.id.programguide_grid)

    /** Shows the data, an error message or the loading page. */
    fun n1(state: a_3) {
        val animator = view?.findViewById<ViewAnimator>(R.id.programguide_content_animator) ?: return
        when (state) {
            is a_3.c_2 -> animator.displayedChild = 0
            is a_3.b_2 -> {
                animator.findViewById<TextView>(R.id.programguide_error_message).text = state.message
                animator.displayedChild = 1
            }
            is a_3.a_4 -> {
                A = true
                animator.displayedChild = 2
            }
        }
    }

    /** Shows [channels] with their schedules, by channel id, on [date]. */
    fun setData(channels: List<ProgramGuideChannel>, schedules: Map<String, List<ProgramGuideSchedule<T>>>, date: LocalDate) {
        w0 = date
        V.i.clear()
        V.i.addAll(channels)
        V.j.clear()
        V.j.putAll(schedules)
        V.f(date, X0(), true)
        n1(if (channels.isEmpty()) a_3.b_2(getString(R.string.s_programguide_no_channels)) else a_3.a_4.a)
        refreshViews()
        if (!x) {
            x = true
            S0(U0(), C)
        }
    }

    /** Selects the row of [channelId] (the first row when it is not shown) at the picked time of day. */
    fun S0(channelId: String?, smooth: Boolean) {
        val row = V.i.indexOfFirst { channelIdOf(it) == channelId }.coerceAtLeast(0)
        val option = b1().getOrNull(E)
        val target = if (option == null || option.hour < 0) {
            V.a // now on today's guide, the day's 06:00 on another
        } else {
            w0.atStartOfDay(X0()).withHour(option.hour).toInstant().toEpochMilli()
        }
        V.e = target
        V.e(target - target % ProgramGuideManager.HALF_HOUR_MILLIS - V.c)
        view?.findViewById<TextView>(R.id.programguide_filter_title)?.text = option?.title
        val grid = view?.findViewById<ProgramGuideGridView<T>>(R.id.programguide_grid) ?: return
        if (row < V.i.size) {
            if (smooth) grid.setSelectedPositionSmooth(row) else grid.r0(row)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val dp = context.resources.displayMetrics.density
        val animator = ViewAnimator(context).apply { id = R.id.programguide_content_animator }
        animator.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context).apply { id = R.id.progress })
            for (shimmer in intArrayOf(R.id.shimmer_detail_title, R.id.shimmer_detail_metadata, R.id.shimmer_detail_description)) {
                addView(View(context).apply { id = shimmer }, LinearLayout.LayoutParams((240 * dp).toInt(), (12 * dp).toInt()))
            }
        })
        animator.addView(TextView(context).apply { id = R.id.programguide_error_message; gravity = Gravity.CENTER })

        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val detail = LinearLayout(context)
        detail.addView(ImageView(context).apply { id = R.id.programguide_detail_image }, LinearLayout.LayoutParams((160 * dp).toInt(), (90 * dp).toInt()))
        detail.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.programguide_detail_title })
            addView(TextView(context).apply { id = R.id.programguide_detail_metadata })
            addView(TextView(context).apply { id = R.id.programguide_detail_description; maxLines = 3 })
        })
        content.addView(detail)

        val filters = LinearLayout(context).apply { id = R.id.programguide_day_filter }
        filters.addView(TextView(context).apply {
            id = R.id.programguide_current_date
            setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
            isFocusable = true
            background = focusBackground()
            setOnClickListener { showDayPicker() }
        })
        filters.addView(TextView(context).apply {
            id = R.id.programguide_filter_title
            setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
            isFocusable = true
            background = focusBackground()
            setOnClickListener { showTimePicker() }
        })
        filters.addView(OptionButton(context).apply {
            id = R.id.programguide_jump_option
            text = getString(R.string.s_programguide_day_time_selector_title)
            setOnClickListener { jump() }
        })
        content.addView(filters)
        content.addView(View(context).apply { id = R.id.programguide_focus_catcher }, LinearLayout.LayoutParams(1, 1))
        // The times stand over the programmes' cells, past the channels' column; the focus passes over them.
        content.addView(ProgramGuideTimelineRow(context).apply {
            id = R.id.programguide_time_row
            adapter = TimelineAdapter()
            setPaddingRelative((CHANNEL_WIDTH_DP * dp).toInt(), 0, 0, 0)
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            isFocusable = false
        })

        val gridFrame = FrameLayout(context)
        gridFrame.addView(ProgramGuideGridView<T>(context).apply {
            id = R.id.programguide_grid
            adapter = RowAdapter()
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        gridFrame.addView(FrameLayout(context).apply {
            id = R.id.programguide_current_time_indicator
            setBackgroundColor(0xFFE53935.toInt())
        }, FrameLayout.LayoutParams((2 * dp).toInt(), ViewGroup.LayoutParams.MATCH_PARENT))
        content.addView(gridFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        animator.addView(content)

        val root = FrameLayout(context)
        root.addView(animator, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        V.f.add(dataListener)
        t0().D1 = object : ProgramGuideGridView.b_2 {
            @Suppress("UNCHECKED_CAST")
            override fun E(schedule: ProgramGuideSchedule<*>?) = j1(schedule as ProgramGuideSchedule<T>?)
        }
        view.findViewById<TextView>(R.id.programguide_current_date).text =
            Y0().firstOrNull { it.date == w0 }?.title ?: w0.toString()
        n1(a_3.c_2)
        requestingProgramGuideFor(w0)
    }

    override fun onDestroyView() {
        V.f.remove(dataListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        x0.post(y0)
    }

    override fun onPause() {
        x0.removeCallbacks(y0)
        super.onPause()
    }

    // The callbacks of a programme's cell (ProgramItemKeyListener and the row adapter).

    override fun onProgramClick(program: ProgramGuideSchedule<T>) = onScheduleRecClicked(program)

    override fun onProgramPlayed(program: ProgramGuideSchedule<T>) = onSchedulePlayClicked(program)

    override fun onProgramRemoved(program: ProgramGuideSchedule<T>) = onScheduleInfoClicked(program)

    override fun onProgramFocused(program: ProgramGuideSchedule<T>) = e1(program)

    override fun onProgramUnfocused(program: ProgramGuideSchedule<T>) = j1(null)

    /**
     * A left or right press on the first or last programme of a row moves the window; the focus
     * stays on that programme, in the moved window.
     */
    override fun updateProgramState(program: ProgramGuideSchedule<T>, isLeftEdge: Boolean, isRightEdge: Boolean) {
        val dayStart = w0.atStartOfDay(X0()).withHour(6).toInstant().toEpochMilli()
        val shift = if (isLeftEdge && V.c > dayStart) {
            -ProgramGuideManager.HALF_HOUR_MILLIS
        } else if (isRightEdge && canScrollToNext()) {
            ProgramGuideManager.HALF_HOUR_MILLIS
        } else {
            return
        }
        val grid = t0()
        V.e = program.startsAtMillis.coerceIn(V.c + shift, V.d + shift - 1)
        grid.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                grid.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val row = grid.findViewHolderForAdapterPosition(grid.selectedPosition)?.itemView?.findViewById<ViewGroup>(R.id.row) ?: return
                (0 until row.childCount).map { row.getChildAt(it) as ProgramGuideItemView<*> }
                    .firstOrNull { it.getSchedule()?.let { cell -> V.e >= cell.startsAtMillis && V.e < cell.endsAtMillis } == true }
                    ?.requestFocus()
            }
        })
        V.e(shift)
    }

    override fun canScrollToNext(): Boolean =
        V.d < w0.atStartOfDay(X0()).withHour(6).plusDays(1).toInstant().toEpochMilli()

    override fun getSelectedPosition(): Int = s()

    override fun getGridView(): ProgramGuideGridView<T> = t0()

    override fun getDataSource(): ProgramGuideManager<T> = V

    @Suppress("UNCHECKED_CAST")
    override fun bindProgramView(view: View, program: ProgramGuideSchedule<T>) {
        val item = view as ProgramGuideItemView<T>
        item.setSchedule(program)
        val title = program.titleCallback ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val text = title()
            if (item.getSchedule() === program) item.text = text
        }
    }

    /** The day and time entries show the focus in the colour of a focused programme. */
    private fun focusBackground() = android.graphics.drawable.StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_focused), android.graphics.drawable.ColorDrawable(
            androidx.core.content.ContextCompat.getColor(requireContext(), R.color.color_tile_background_activated)))
    }

    private fun channelIdOf(channel: Any?): String? = (channel as? ProgramGuideChannel)?.id

    private fun pixelsPerMinute(): Float = resources.displayMetrics.density * 6

    private fun refreshViews() {
        val view = view ?: return
        view.findViewById<RecyclerView>(R.id.programguide_grid)?.adapter?.notifyDataSetChanged()
        view.findViewById<RecyclerView>(R.id.programguide_time_row)?.adapter?.notifyDataSetChanged()
        updateNowMarker()
    }

    private fun updateNowMarker() {
        val marker = view?.findViewById<View>(R.id.programguide_current_time_indicator) ?: return
        val now = System.currentTimeMillis()
        U = V.c
        z = (now - U).toInt()
        marker.visibility = if (now in V.c until V.d) View.VISIBLE else View.INVISIBLE
        marker.translationX = CHANNEL_WIDTH_DP * resources.displayMetrics.density + (now - V.c) / 60_000f * pixelsPerMinute()
    }

    private fun showDayPicker() {
        val days = Y0()
        B = true
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(days.map { it.title }.toTypedArray(), days.indexOfFirst { it.date == w0 }) { dialog, which ->
                dialog.dismiss()
                B = false
                m1(which, if (days[which].c && A0) 1 else 0)
            }
            .show().focusChecked()
    }

    private fun showTimePicker() {
        B = true
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.s_programguide_day_time_selector_title)
            .setSingleChoiceItems(b1().map { it.title }.toTypedArray(), E, DialogClickListener(this, 0))
            .show().focusChecked()
    }

    /**
     * A picker's list starts at its checked entry and shows the focus as the bar's entries do; the entry is
     * set once the list is laid out, in a layout of its own, so the list shows it at once (not at a later touch).
     */
    private fun AlertDialog.focusChecked() = listView.run {
        selector = focusBackground()
        requestFocus()
        doOnLayout { post { setSelection(checkedItemPosition) } }
    }

    private fun jump() {
        val button = K.value
        if (button.option == OptionButton.a_2.JUMP_TO_EVENING) {
            E = u
            S0(U0(), true)
            button.option = OptionButton.a_2.JUMP_TO_NOW
        } else {
            T0(this, false, U0(), 1)
            button.option = OptionButton.a_2.JUMP_TO_EVENING
        }
    }

    /** The half hours of the shown window, above the grid. */
    private inner class TimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = ((V.d - V.c) / ProgramGuideManager.HALF_HOUR_MILLIS).toInt()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams((30 * pixelsPerMinute()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val time = Instant.ofEpochMilli(V.c + position * ProgramGuideManager.HALF_HOUR_MILLIS).atZone(X0()).toLocalTime()
            (holder.itemView as TextView).text = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(W0()))
        }
    }

    /** One row a channel: its number and name, then its programmes in the window. */
    private inner class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = V.i.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val row = LinearLayout(context)
            row.addView(TextView(context).apply { id = R.id.title; isSingleLine = true },
                LinearLayout.LayoutParams((CHANNEL_WIDTH_DP * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
            row.addView(RecyclerView(context).apply {
                id = R.id.row
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            })
            // Plain margin parameters: the leanback grid turns them into its own.
            row.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = V.i[position]
            val channelId = channelIdOf(channel)
            holder.itemView.findViewById<TextView>(R.id.title).text =
                (channel as? ProgramGuideChannel)?.let { android.text.TextUtils.concat(it.lcn, " ", it.name ?: "") } ?: channel.toString()
            val schedules = channelId?.let { V.schedulesInWindow(it) }.orEmpty()
            holder.itemView.findViewById<RecyclerView>(R.id.row).adapter = ProgramAdapter(schedules)
            if (channelId != null && schedules.any { it.refresh != null }) {
                viewLifecycleOwner.lifecycleScope.launch { V.c(channelId) }
            }
        }
    }

    /** The programmes of one row, each as wide as its part of the window. */
    private inner class ProgramAdapter(val schedules: List<ProgramGuideSchedule<T>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = schedules.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ProgramGuideItemView<T>(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val program = schedules[position]
            @Suppress("UNCHECKED_CAST")
            val item = holder.itemView as ProgramGuideItemView<T>
            val minutes = (minOf(program.endsAtMillis, V.d) - maxOf(program.startsAtMillis, V.c)) / 60_000f
            item.layoutParams = RecyclerView.LayoutParams((minutes * pixelsPerMinute()).toInt().coerceAtLeast(1), ViewGroup.LayoutParams.WRAP_CONTENT)
            bindProgramView(item, program)
            item.setOnClickListener { if (program.isClickable) onScheduleClicked(program) }
            item.setOnLongClickListener { onScheduleLongClicked(it, program); true }
            item.setOnKeyListener(ProgramItemKeyListener(position == 0, this@ProgramGuideFragment, program, position == schedules.size - 1, item))
        }
    }

    companion object {
        @JvmField val H0: Int = 0
        /** The time row starts [F0] before now, on a multiple of [E0]. */
        const val F0: Long = 15 * 60 * 1000L
        const val E0: Long = ProgramGuideManager.HALF_HOUR_MILLIS
        const val EVENING_INDEX = 3
        const val DAYS_BACK = 7
        const val DAYS_AHEAD = 7
        const val CHANNEL_WIDTH_DP = 120

        /** The guide day that holds now in [zone]. */
        fun guideToday(zone: ZoneId): LocalDate = java.time.ZonedDateTime.now(zone).minusHours(6).toLocalDate()

        /** Jumps [fragment] to now and selects [channelId]'s row. */
        @JvmStatic
        fun T0(fragment: ProgramGuideFragment<*>, smooth: Boolean, channelId: String?, mode: Int) {
            fragment.E = 0
            fragment.z0 = mode == 1
            fragment.S0(channelId, smooth)
        }
    }
}
