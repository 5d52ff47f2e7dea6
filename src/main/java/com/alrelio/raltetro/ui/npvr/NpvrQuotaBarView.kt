package com.alrelio.raltetro.ui.npvr

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.alrelio.raltetro.R.styleable as ResStyleable

/**
 * Horizontal quota bar drawn left to right as recorded space, then scheduled space, then free
 * space, with an outline around the whole view.
 */
class NpvrQuotaBarView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet
) : View(context, attrs) {

	/**
	 * Total space of personal video recorder.
	 */
	var totalSpace: Long = 0
		set(value) {
			// Every setter calls invalidate(), so changing any value redraws the bar.
			field = value
			invalidate()
		}

	/**
	 * Space which occupied now by recorded content in personal video recorder.
	 */
	var currentUsedSpace: Long = 0
		set(value) {
			field = value
			invalidate()
		}

	/**
	 * Space which will be occupied by content in personal video recorder,
	 * which will be recorded when timers will be executed.
	 */
	var futureUsedSpace: Long = 0
		set(value) {
			field = value
			invalidate()
		}

	/**
	 * Space which will remain as free after recording will be finished.
	 */
	val freeSpace: Long
		get() = Math.max(0, totalSpace - (currentUsedSpace + futureUsedSpace))

	/**
	 * One Paint is shared by all fills and the outline; style and color are set again before each
	 * draw.
	 */
	private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

	private val strokeWidth: Float
	private val strokeColor: Int

	@ColorInt private val currentQuotaColor: Int
	@ColorInt private val futureQuotaColor: Int
	@ColorInt private val freeSpaceColor: Int

	init {

		// Unset attributes fall back to transparent colors and a zero stroke width, which leaves
		// that part invisible.
		val attributes = context.theme.obtainStyledAttributes(
			attrs,
			ResStyleable.NpvrQuotaBarView,
			0, 0)

		strokeColor = attributes.getColor(ResStyleable.NpvrQuotaBarView_strokeColor, Color.TRANSPARENT)
		strokeWidth = attributes.getDimension(ResStyleable.NpvrQuotaBarView_strokeWidth, 0f)
		currentQuotaColor = attributes.getColor(ResStyleable.NpvrQuotaBarView_currentQuotaColor, Color.TRANSPARENT)
		futureQuotaColor = attributes.getColor(ResStyleable.NpvrQuotaBarView_futureQuotaColor, Color.TRANSPARENT)
		freeSpaceColor = attributes.getColor(ResStyleable.NpvrQuotaBarView_freeSpaceColor, Color.TRANSPARENT)

		attributes.recycle()

		// Sample values for the layout editor, so the preview shows all three areas.
		if (isInEditMode) {
			totalSpace = 100
			currentUsedSpace = 30
			futureUsedSpace = 10
		}
	}

	/**
	 * Widths use Long math and truncate before toFloat: total 100, used 30, scheduled 10, width
	 * 200 gives 60 and 20, and free space runs from 80 to 200.
	 */
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// If total space is positive.
		if (totalSpace > 0) {
			// Width of area which will be filled with current quota color.
			val currentQuotaWidth = (currentUsedSpace * width / totalSpace).toFloat()
			// Start horizontal position of area which will be filled with future quota color.
			val futureQuotaLeft = currentQuotaWidth
			// Width of area which will be filled with future quota color.
			val futureQuotaWidth = (futureUsedSpace * width / totalSpace).toFloat()
			// End horizontal position of area which will be filled with future quota color.
			val futureQuotaRight = futureQuotaLeft + futureQuotaWidth

			strokePaint.style = Paint.Style.FILL

			// Fill current quota area.
			strokePaint.color = currentQuotaColor
			canvas.drawRect(0f, 0f, currentQuotaWidth, height.toFloat(), strokePaint)

			// Fill future quota area.
			strokePaint.color = futureQuotaColor
			canvas.drawRect(futureQuotaLeft, 0f, futureQuotaRight, height.toFloat(), strokePaint)

			// Fill the remaining area as free space area.
			strokePaint.color = freeSpaceColor
			// width - (width - futureQuotaRight) equals futureQuotaRight, so free space starts
			// where the scheduled area ends.
			canvas.drawRect(width - (width - futureQuotaRight), 0f, width.toFloat(), height.toFloat(), strokePaint)
		}
		// If total space is not positive, fill entire area as free space area.
		else {
			strokePaint.style = Paint.Style.FILL
			strokePaint.color = freeSpaceColor
			// Left edge is 0, so the whole view is filled as free space.
			canvas.drawRect(width.toFloat() - width, 0f, width.toFloat(), height.toFloat(), strokePaint)
		}

		// The outline is drawn last so it sits on top of the fills.
		strokePaint.style = Paint.Style.STROKE
		strokePaint.strokeWidth = strokeWidth
		strokePaint.color = strokeColor

		canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), strokePaint)
	}
}
