/*
 * Draws a round d-pad with four wedge buttons around a centre OK disc, and turns touches and
 * accessibility clicks into d-pad key codes for a Listener. onMeasure makes the view square, and
 * onSizeChanged derives the geometry that hitTest and the accessibility bounds read. onDraw paints
 * from the same diameter. Touches pass through hitTest into pressedDirection, whose setter calls
 * the listener, sends accessibility click events and redraws. An ExploreByTouchHelper exposes the
 * five buttons as virtual views; it shares hitTest for hover lookup and the listener for clicks.
 */
package com.alrelio.netbox.mediaroute.ui

import androidx.customview.widget.ExploreByTouchHelper
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.math.min
import kotlin.math.pow
import app.mediaroute.ui.OvalOutlineProvider
import com.alrelio.raltetro.R.color as ResColor
import com.alrelio.raltetro.R.dimen as ResId
import app.resources10.StringResources

/**
 * D-pad TV remote control that implements touch exploration accessibility pattern.
 *
 * Emitted events are based on regular [KeyEvent]'s keys: up, down, right, left, select.
 */
class DpadView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

	/**
	 * Reports direction selection events.
	 */
	interface Listener {
		/**
		 * Receives a KeyEvent key code (KEYCODE_DPAD_UP, DOWN, LEFT, RIGHT or CENTER), not one of
		 * the private BUTTON ids, even though the parameter is named direction.
		 */
		fun onDirectionSelected(direction: Int)
	}

	/**
	 * Returns true when all three edge cross products are negative, or all three are zero or
	 * positive, meaning the point lies on the same side of every edge. d3 is built as a
	 * non-negative test and then inverted, so all three compare as "is negative".
	 */
	private fun isInsideTriangle(
		pointX: Float, pointY: Float,
		x1: Float, y1: Float,
		x2: Float, y2: Float,
		x3: Float, y3: Float
	): Boolean {
		val d1 = crossProduct(pointX, pointY, x1, y1, x2, y2) < 0.0f
		val d2 = crossProduct(pointX, pointY, x2, y2, x3, y3) < 0.0f
		val d3 = crossProduct(pointX, pointY, x3, y3, x1, y1) > 0.0f || crossProduct(pointX, pointY, x3, y3, x1, y1) == 0.0f
		return d1 == d2 && d2 == !d3
	}

	/**
	 * The sign tells which side of the line through (x2, y2) and (x1, y1) the point lies on; zero
	 * means it lies on that line.
	 */
	private fun crossProduct(
		pointX: Float, pointY: Float,
		x1: Float, y1: Float,
		x2: Float, y2: Float
	) = (pointX - x2) * (y1 - y2) - (x1 - x2) * (pointY - y2)

	/**
	 * Maps a view-coordinate point to a BUTTON id. Outside the d-pad circle gives BUTTON_NONE and
	 * inside the select circle gives BUTTON_SELECT. Otherwise it tests the left and right
	 * triangles, then picks up or down by comparing y with radius. With diameter 200 at the
	 * origin, (20, 100) lies in the left triangle (0,0), (100,100), (0,200) and yields
	 * BUTTON_LEFT. (100, 20) fails both triangle tests and, since 100 > 20, yields BUTTON_UP.
	 */
	private fun hitTest(x: Float, y: Float): Int {
		val radius = radius
		val selectionRadius = selectRadius
		val dpadX = centerX
		val dpadY = centerY
		// simplest case, it's a tap on a circle
		if (isInsideCircle(dpadX, dpadY, radius, x, y)) {
			return when {
				isInsideCircle(dpadX, dpadY, selectionRadius, x, y) -> BUTTON_SELECT
				else -> {
					// Top-left corner of the diameter-sized square centred in the view; the
					// triangle corners below are built from it.
					val y0 = (height - diameter) / 2f
					val x0 = (width - diameter) / 2f
					when {
						// on a triangle
						radius > x && isInsideTriangle(x, y, x0, y0, x0 + radius, y0 + radius, x0, y0 + diameter) -> BUTTON_LEFT
						// The right triangle has corners at the top of the right edge, the centre
						// and the bottom of the right edge.
						radius <= x && isInsideTriangle(x, y, x0 + diameter, y0, x0 + radius, y0 + radius, x0 + diameter, y0 + diameter) -> BUTTON_RIGHT
						// rough estimates for the rest
						radius > y -> BUTTON_UP
						else -> BUTTON_DOWN
					}
				}
			}
		}
		return BUTTON_NONE
	}

	/**
	 * Declared before the init block, because init registers it as the accessibility delegate and
	 * Kotlin runs initializers in declaration order.
	 */
	private val accessibilityHelper = AccessibilityHelper()

	/**
	 * Currently highlighted button id, or BUTTON_NONE when nothing is pressed. Assigning the same
	 * value does nothing. On a change, the setter sends TYPE_VIEW_CLICKED for the button being
	 * left, calls the listener with the new button's key code and redraws. BUTTON_NONE maps to
	 * KEYCODE_UNKNOWN, which is 0 and equals NONE, so releasing never calls the listener.
	 */
	private var pressedDirection: Int = BUTTON_NONE
		set(value) {
			if (field != value) {
				val helper = accessibilityHelper
				// reset pending selection
				if (BUTTON_SELECT == field && BUTTON_NONE != value) {
					directionToKeyCode(value).keyCodeToListenerCall()
					if (BUTTON_NONE != pressedDirection) helper.sendEventForVirtualView(pressedDirection, AccessibilityEvent.TYPE_VIEW_CLICKED)
				} else {
					if (BUTTON_NONE != field) helper.sendEventForVirtualView(field, AccessibilityEvent.TYPE_VIEW_CLICKED)
					directionToKeyCode(value).keyCodeToListenerCall()
				}
				// Assigned only after the notifications, so both branches above see the previous
				// button.
				field = value
				invalidate()
			}
		}

	var listener: Listener? = null
	/**
	 * Centre of the d-pad in view coordinates, set in onSizeChanged and read by hitTest.
	 */
	private var centerX = 0f
	private var centerY = 0f

	// d-pad graphics metrics. values are sizes in pixels
	internal var diameter = 0f
	/** Select circle inset margin from d-pad border. */
	private var selectInset = 0f
	/** Inset computed from the inset ratio and the diameter. */
	internal var insetSize = 0f
	/**
	 * Half of diameter; hitTest treats points farther than this from the centre as outside.
	 */
	private var radius = 0f
	/**
	 * Radius of the OK hit area, taken from dpad_select_diameter_ratio; it also sizes the
	 * accessibility bounds of the select button.
	 */
	private var selectRadius = 0f

	private val cutOutWidth: Float
	private val chevronWidth: Float
	private val chevronLength: Float
	private val backgroundPaint: Paint
	private val cutOutPaint: Paint
	private val normalButtonPaint: Paint
	private val pressedButtonPaint: Paint
	private val normalCenterPaint: Paint
	private val pressedCenterPaint: Paint
	private val chevronPaint: Paint
	private val textPaint: Paint
	/**
	 * Colours and dimensions are read once here. Every paint starts from PaintFactory's filled,
	 * anti-aliased defaults, and the strokeWidth set on cutOutPaint and chevronPaint is the
	 * thickness drawLine uses.
	 */
	init {
		val background = ContextCompat.getColor(context, ResColor.rc_input_background)
		val buttonPressed = ContextCompat.getColor(context, ResColor.rc_dpad_button_pressed)
		val buttonNormal = ContextCompat.getColor(context, ResColor.rc_dpad_button_normal)
		val selectPressed = ContextCompat.getColor(context, ResColor.rc_dpad_center_pressed)
		val selectNormal = ContextCompat.getColor(context, ResColor.rc_dpad_center_normal)
		val chevron = ContextCompat.getColor(context, ResColor.rc_dpad_chevron)
		val text = ContextCompat.getColor(context, ResColor.rc_dpad_button_text)
		ViewCompat.setAccessibilityDelegate(this, accessibilityHelper)
		cutOutWidth = resources.getDimension(ResId.dpad_cut_out_width)
		chevronWidth = resources.getDimension(ResId.dpad_chevron_width)
		chevronLength = resources.getDimension(ResId.dpad_chevron_length)
		backgroundPaint = PaintFactory.createPaint(background)
		cutOutPaint = PaintFactory.createPaint(background).apply { strokeWidth = cutOutWidth }
		normalButtonPaint = PaintFactory.createPaint(buttonNormal)
		pressedButtonPaint = PaintFactory.createPaint(buttonPressed)
		normalCenterPaint = PaintFactory.createPaint(selectNormal)
		pressedCenterPaint = PaintFactory.createPaint(selectPressed)
		chevronPaint = PaintFactory.createPaint(chevron).apply { strokeWidth = chevronWidth }
		textPaint = PaintFactory.createPaint(text).apply {
			// getDimensionPixelSize returns an Int, so multiplying by 1f converts it to the Float
			// textSize needs.
			textSize = resources.getDimensionPixelSize(ResId.dpad_center_text_size) * 1f
			textAlign = Paint.Align.CENTER
			typeface = Typeface.DEFAULT_BOLD
		}
	}

	/**
	 * Derives all geometry from measuredWidth, which onMeasure has already made equal to
	 * measuredHeight. With a width of 300 and a select diameter ratio of 0.4, radius is 150,
	 * selectRadius is 60 and selectInset is (300 - 120) / 2 = 90.
	 */
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		val width0 = measuredWidth * 1f
		diameter = width0
		insetSize = ResourcesCompat.getFloat(resources, ResId.dpad_inset_ratio) * width0
		radius = diameter / 2f
		val x = (width - diameter) / 2f
		val y = (height - diameter) / 2f
		centerX = x + radius
		centerY = y + radius
		selectRadius = (width0 * ResourcesCompat.getFloat(resources, ResId.dpad_select_diameter_ratio)) / 2f
		selectInset = (diameter - (selectRadius * 2f)) / 2f

		outlineProvider = OvalOutlineProvider(x, this, y)
	}

	/**
	 * Shrinks the view to a square whose side is the smaller of dpad_max_diameter and the smaller
	 * measured side. For example, a max of 400 with 1080 x 600 measured gives 400 x 400.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val size = min(
			resources.getDimensionPixelSize(ResId.dpad_max_diameter),
			min(measuredHeight, measuredWidth)
		)
		setMeasuredDimension(size, size)
	}

	/**
	 * Paint order matters because later shapes cover earlier ones. First the background circle,
	 * then the four 90-degree wedges, each with its chevron: right from -45, down from 45, left
	 * from 135 and up from 225, since canvas angles run clockwise from the positive x axis. Next
	 * come two background-coloured diagonals that separate the wedges, then a background disc of
	 * half the radius. Last is the OK disc, cutOutWidth smaller, so a ring gap shows.
	 */
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val x = (width - diameter) / 2f
		val y = (height - diameter) / 2f
		val radius = (diameter / 2.0).toFloat()
		val centerX = x + (diameter / 2.0).toFloat()
		val centerY = y + (diameter / 2.0).toFloat()
		// Chevron tips sit at four fifths of the radius from the centre, for example 80 px when
		// radius is 100.
		val cutOutLength = 4f * radius / 5f
		val one3rdChevronWidth = chevronWidth / 3f
		val endX = x + diameter
		val endY = y + diameter
		val bounds = RectF(x, y, endX, endY)
		canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
		// Each wedge uses the pressed paint only when pressedDirection names that wedge.
		val buttonPaint = if (BUTTON_RIGHT == pressedDirection) pressedButtonPaint else normalButtonPaint
		canvas.drawArc(bounds, -45f, 90f, true, buttonPaint)
		canvas.drawLine(
			centerX + cutOutLength - chevronLength, chevronLength + centerY - one3rdChevronWidth, centerX + cutOutLength, centerY - one3rdChevronWidth,
			chevronPaint
		)
		canvas.drawLine(
			centerX + cutOutLength - chevronLength, centerY - chevronLength + one3rdChevronWidth, centerX + cutOutLength, centerY + one3rdChevronWidth,
			chevronPaint
		)
		canvas.drawArc(bounds, 45f, 90f, true, if (BUTTON_DOWN == pressedDirection) pressedButtonPaint else normalButtonPaint)
		canvas.drawLine(
			centerX - chevronLength + one3rdChevronWidth, (centerY + cutOutLength) - chevronLength, centerX + one3rdChevronWidth, centerY + cutOutLength,
			chevronPaint
		)
		canvas.drawLine(
			chevronLength + centerX - one3rdChevronWidth, (centerY + cutOutLength) - chevronLength, centerX - one3rdChevronWidth, centerY + cutOutLength,
			chevronPaint
		)
		canvas.drawArc(bounds, 135f, 90f, true, if (BUTTON_LEFT == pressedDirection) pressedButtonPaint else normalButtonPaint)
		canvas.drawLine(
			centerX - cutOutLength + chevronLength, chevronLength + centerY - one3rdChevronWidth, centerX - cutOutLength, centerY - one3rdChevronWidth,
			chevronPaint
		)
		canvas.drawLine(
			centerX - cutOutLength + chevronLength, centerY - chevronLength + one3rdChevronWidth, centerX - cutOutLength, centerY + one3rdChevronWidth,
			chevronPaint
		)
		canvas.drawArc(bounds, 225f, 90f, true, if (BUTTON_UP == pressedDirection) pressedButtonPaint else normalButtonPaint)
		canvas.drawLine(
			centerX - chevronLength + one3rdChevronWidth, chevronLength + (centerY - cutOutLength), centerX + one3rdChevronWidth, centerY - cutOutLength,
			chevronPaint
		)
		canvas.drawLine(
			chevronLength + centerX - one3rdChevronWidth, chevronLength + (centerY - cutOutLength), centerX - one3rdChevronWidth, centerY - cutOutLength,
			chevronPaint
		)
		// The two diagonals of the bounding square pass through the centre and draw the gaps
		// between neighbouring wedges.
		canvas.drawLine(x, y, endX, endY, cutOutPaint) // cut-out 1
		canvas.drawLine(endX, y, x, endY, cutOutPaint) // cut-out 2
		canvas.drawCircle(centerX, centerY, radius / 2f, backgroundPaint)
		canvas.drawCircle(centerX, centerY, radius / 2f - cutOutWidth, if (BUTTON_SELECT == pressedDirection) pressedCenterPaint else normalCenterPaint)
		// The text paint centres the label horizontally on centerX. Subtracting half of ascent plus
		// descent centres the glyphs vertically on centerY.
		canvas.drawText("OK", centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
	}

	/**
	 * Down, extra pointer down and move all re-run hitTest on the pointer at actionIndex, so
	 * sliding across wedges calls the listener once for each new button. Up, cancel, outside and
	 * pointer up clear the selection. Every handled event returns true, and performClick is not
	 * called.
	 */
	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean {
		when (event.actionMasked) {
			MotionEvent.ACTION_DOWN,
			MotionEvent.ACTION_POINTER_DOWN,
			MotionEvent.ACTION_MOVE -> {
				val touchIndex = event.actionIndex
				pressedDirection = hitTest(event.getX(touchIndex), event.getY(touchIndex))
				return true
			}
			MotionEvent.ACTION_OUTSIDE,
			MotionEvent.ACTION_CANCEL,
			MotionEvent.ACTION_POINTER_UP,
			MotionEvent.ACTION_UP -> {
				pressedDirection = BUTTON_NONE
				return true
			}
			else -> return super.onTouchEvent(event)
		}
	}

	/**
	 * Gives the accessibility helper first pick of hover events so touch exploration can focus the
	 * virtual buttons; the view's own handling runs only when the helper declines.
	 */
	override fun dispatchHoverEvent(event: MotionEvent): Boolean = accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event)

	/**
	 * Forwards a key code to the listener unless it is 0. NONE is 0, and so is
	 * KeyEvent.KEYCODE_UNKNOWN, the code directionToKeyCode returns for BUTTON_NONE.
	 */
	private fun Int.keyCodeToListenerCall() {
		if (NONE != this) listener?.onDirectionSelected(this)
	}

	/**
	 * Exposes the five buttons as virtual views whose ids are the BUTTON constants 1 to 5.
	 */
	private inner class AccessibilityHelper : ExploreByTouchHelper(this@DpadView) {

		/**
		 * Ordered to match the ids, read at index id - 1: UP=1 reads index 0 and SELECT=5 reads
		 * the enter description. Reordering either the array or the ids breaks this mapping.
		 */
		private val contentDescriptions = intArrayOf(
			StringResources.content_desc_up_button, StringResources.content_desc_down_button,
			StringResources.content_desc_left_button, StringResources.content_desc_right_button,
			StringResources.content_desc_enter_button
		)

		override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
			virtualViewIds.add(BUTTON_UP)
			virtualViewIds.add(BUTTON_LEFT)
			virtualViewIds.add(BUTTON_SELECT)
			virtualViewIds.add(BUTTON_RIGHT)
			virtualViewIds.add(BUTTON_DOWN)
		}

		/**
		 * Returns the button under the point, or -1 where hitTest finds none.
		 */
		override fun getVirtualViewAt(x: Float, y: Float) = hitTest(x, y).let { if (it == BUTTON_NONE) -1 else it }

		/**
		 * Bounds are relative to a square with its top-left at 0,0, split by selectInset and the
		 * select diameter. With diameter 300, selectInset 90 and select diameter 120: UP is
		 * (0,0,299,89), DOWN (0,210,299,299), RIGHT (210,0,299,299), LEFT (0,0,89,299) and SELECT
		 * (90,90,209,209).
		 */
		override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
			val view = this@DpadView
			val description = view.context.getString(contentDescriptions[virtualViewId - 1])
			node.contentDescription = description
			node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK)
			val selectInset = selectInset.toInt()
			val selectDiameter = (selectRadius * 2f).toInt()
			val diameter = diameter.toInt()
			node.setBoundsInParent(
				when (virtualViewId) {
					BUTTON_UP -> Rect(0, 0, diameter - 1, selectInset - 1)
					BUTTON_DOWN -> Rect(0, selectInset + selectDiameter, diameter - 1, diameter - 1)
					BUTTON_RIGHT -> Rect(selectInset + selectDiameter, 0, diameter - 1, diameter - 1)
					BUTTON_LEFT -> Rect(0, 0, selectInset - 1, diameter - 1)
					BUTTON_SELECT -> Rect(
						selectInset, selectInset, selectInset + selectDiameter - 1,
						selectInset + selectDiameter - 1
					)
					else -> null
				}
			)
		}

		override fun onPopulateEventForVirtualView(virtualViewId: Int, event: AccessibilityEvent) {
			event.contentDescription = this@DpadView.context.getString(contentDescriptions[virtualViewId - 1])
		}

		/**
		 * An accessibility click calls the listener directly with the key code. It does not change
		 * pressedDirection, so there is no highlight, redraw or setter click event.
		 */
		override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, args: Bundle?) =
			when (action) {
				AccessibilityNodeInfoCompat.ACTION_CLICK -> {
					directionToKeyCode(virtualViewId).keyCodeToListenerCall()
					true
				}
				else -> false
			}
	}

	private object PaintFactory {
		fun createPaint(@ColorInt color: Int) = Paint().apply {
			style = Paint.Style.FILL
			setColor(color)
			isAntiAlias = true
		}
	}

	/**
	 * BUTTON ids double as virtual view ids and, minus one, as contentDescriptions indexes;
	 * BUTTON_NONE (0) marks no hit.
	 */
	companion object {
		// virtual view element ids for touch exploration
		private const val BUTTON_NONE = 0
		const val NONE = BUTTON_NONE
		private const val BUTTON_UP = 1
		private const val BUTTON_DOWN = 2
		private const val BUTTON_LEFT = 3
		private const val BUTTON_RIGHT = 4
		private const val BUTTON_SELECT = 5

		/**
		 * Compares squared distances, so no square root is needed; a point exactly on the rim
		 * counts as inside.
		 */
		private fun isInsideCircle(centerX: Float, centerY: Float, radius: Float, x: Float, y: Float) =
			(centerX - x).pow(2) + (centerY - y).pow(2) <= radius.pow(2)

		/**
		 * Any id outside 1 to 5, including BUTTON_NONE, maps to KEYCODE_UNKNOWN, which
		 * keyCodeToListenerCall skips.
		 */
		private fun directionToKeyCode(direction: Int) =
			when (direction) {
				BUTTON_UP -> KEYCODE_DPAD_UP
				BUTTON_DOWN -> KEYCODE_DPAD_DOWN
				BUTTON_LEFT -> KEYCODE_DPAD_LEFT
				BUTTON_RIGHT -> KEYCODE_DPAD_RIGHT
				BUTTON_SELECT -> KEYCODE_DPAD_CENTER
				else -> KeyEvent.KEYCODE_UNKNOWN
			}
	}
}
