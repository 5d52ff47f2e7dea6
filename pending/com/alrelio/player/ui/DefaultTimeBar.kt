package com.alrelio.player.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.resources3.TimeBarScrubListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The player's seek bar: the played, buffered and live-edge parts of the duration, the start and
 * end margins of a recording in their own colour, and a scrubber that the user drags to seek. The
 * values set take effect on [update].
 */
class DefaultTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    val listeners: MutableSet<TimeBarScrubListener> = CopyOnWriteArraySet()

    var bufferedPosition = 0L
    var liveEdgePosition = 0L
    var startMarginDuration = 0L
    var endMarginDuration = 0L
    var windowStart = 0L
    var windowEnd = 0L

    private var duration = 0L
    private var position = 0L
    private var scrubbing = false

    private val density = resources.displayMetrics.density
    private val barHeight = 4 * density
    private val scrubberRadius = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /** Ignored while the user drags the scrubber, so the bar does not jump back under the finger. */
    fun setPosition(position: Long) {
        if (!scrubbing) this.position = position
    }

    fun getPosition(): Long = position

    fun getMarginStartDuration(): Long = startMarginDuration

    fun update() {
        invalidate()
    }

    private fun xOf(time: Long): Float {
        val usable = width - paddingLeft - paddingRight - 2 * scrubberRadius
        val fraction = if (duration <= 0L) 0f else (time.coerceIn(0L, duration).toFloat() / duration)
        return paddingLeft + scrubberRadius + fraction * usable
    }

    private fun timeOf(x: Float): Long {
        val usable = width - paddingLeft - paddingRight - 2 * scrubberRadius
        if (usable <= 0f || duration <= 0L) return 0L
        val fraction = ((x - paddingLeft - scrubberRadius) / usable).coerceIn(0f, 1f)
        return (fraction * duration).toLong()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = (height - barHeight) / 2
        val bottom = top + barHeight
        fun segment(from: Long, to: Long, color: Int) {
            if (to <= from) return
            paint.color = color
            canvas.drawRect(xOf(from), top, xOf(to), bottom, paint)
        }
        segment(0L, duration, Color.argb(0x55, 0xFF, 0xFF, 0xFF))
        segment(0L, bufferedPosition, Color.argb(0xAA, 0xFF, 0xFF, 0xFF))
        if (liveEdgePosition > 0L) segment(liveEdgePosition, duration, Color.argb(0x55, 0x80, 0x80, 0x80))
        segment(0L, position, if (isEnabled) Color.rgb(0x21, 0x96, 0xF3) else Color.GRAY)
        segment(0L, startMarginDuration, Color.rgb(0xFF, 0x98, 0x00))
        segment(duration - endMarginDuration, duration, Color.rgb(0xFF, 0x98, 0x00))
        if (isEnabled) {
            paint.color = Color.WHITE
            canvas.drawCircle(xOf(position), height / 2f, scrubberRadius, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || duration <= 0L) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrubbing = true
                position = timeOf(event.x)
                parent?.requestDisallowInterceptTouchEvent(true)
                listeners.forEach { it.onScrubStart(this, position) }
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                position = timeOf(event.x)
                listeners.forEach { it.onScrubMove(this, position) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                scrubbing = false
                val canceled = event.actionMasked == MotionEvent.ACTION_CANCEL
                listeners.forEach { it.onScrubStop(this, position, canceled) }
            }
        }
        invalidate()
        return true
    }
}
