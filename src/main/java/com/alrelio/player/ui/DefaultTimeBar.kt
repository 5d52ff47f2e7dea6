package com.alrelio.player.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.resources3.TimeBarScrubListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The progress bar of the players and cast controllers: the played and buffered parts of the
 * duration, the start and end margins of a recording (drawn in their own colour) and the live edge.
 * Dragging it scrubs: the listeners hear the start, each move and the stop with the position under
 * the finger.
 */
class DefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    val listeners: MutableList<TimeBarScrubListener> = CopyOnWriteArrayList()

    /** The same listeners, under the name the player controls use. */
    val scrubListeners: MutableList<TimeBarScrubListener> get() = listeners

    private var duration = 0L
    private var position = 0L
    var bufferedPosition = 0L
    var liveEdgePosition = 0L
    var minProgress = 0L
    var maxProgress = 0L
    var startMarginDuration = 0L
    var endMarginDuration = 0L

    /** The seekable window of a live stream within the span. */
    var windowStart = 0L
    var windowEnd = 0L

    /** The start margin, under the name the cast controllers use. */
    var startMargin: Long
        get() = startMarginDuration
        set(value) { startMarginDuration = value }

    var endMargin: Long
        get() = endMarginDuration
        set(value) { endMarginDuration = value }

    private var scrubbing = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setDuration(duration: Long) { this.duration = duration }

    fun setPosition(position: Long) { if (!scrubbing) this.position = position }

    fun getPosition() = position

    fun getMarginStartDuration() = startMarginDuration

    /** The whole span drawn: the margins and the duration between them. */
    private fun span() = (startMarginDuration + duration + endMarginDuration).coerceAtLeast(1L)

    fun update() = invalidate()

    fun refresh() = update()

    private fun xOf(time: Long) = paddingLeft + (width - paddingLeft - paddingRight) * (time.coerceIn(0L, span()).toFloat() / span())

    override fun onDraw(canvas: Canvas) {
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        fun bar(from: Long, to: Long, color: Int) {
            if (to <= from) return
            paint.color = color
            canvas.drawRect(xOf(from), top, xOf(to), bottom, paint)
        }
        bar(0L, span(), Color.DKGRAY)
        bar(0L, bufferedPosition, Color.GRAY)
        bar(0L, position, Color.WHITE)
        bar(0L, startMarginDuration, Color.argb(160, 255, 160, 0))
        bar(span() - endMarginDuration, span(), Color.argb(160, 255, 160, 0))
        if (liveEdgePosition > 0L) bar(liveEdgePosition, liveEdgePosition + span() / 200, Color.RED)
    }

    /** The position under x, kept between the bounds given for seeking when there are any. */
    private fun positionAt(x: Float): Long {
        val fraction = ((x - paddingLeft) / (width - paddingLeft - paddingRight).coerceAtLeast(1)).coerceIn(0f, 1f)
        val time = (fraction * span()).toLong()
        return if (maxProgress > minProgress) time.coerceIn(minProgress, maxProgress) else time
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val time = positionAt(event.x)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrubbing = true
                position = time
                listeners.forEach { it.onScrubStart(this, time) }
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                position = time
                listeners.forEach { it.onScrubMove(this, time) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                scrubbing = false
                position = time
                val canceled = event.action == MotionEvent.ACTION_CANCEL
                listeners.forEach { it.onScrubStop(this, time, canceled) }
            }
        }
        invalidate()
        return true
    }
}
