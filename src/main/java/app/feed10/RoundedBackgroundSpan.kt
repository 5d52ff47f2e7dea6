/*
 * Draws a span's text on a filled and stroked rounded rectangle. Colours, stroke width, padding,
 * corner radius and baseline alignment come from a theme style. getSize and draw both apply a
 * nested TextAppearanceSpan to the paint first, so layout measures text in the same font that is
 * drawn. getSize reports text width plus horizontal padding on both sides, and draw sizes the box
 * from the text bounds.
 */
package app.feed10

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.text.style.TextAppearanceSpan
import app.resources11.StyleIds
import com.alrelio.raltetro.R.styleable as StyleableIds
import kotlin.math.roundToInt

internal class RoundedBackgroundSpan constructor(context: Context, textAppearance: Int) :
    ReplacementSpan() {
    private val appearance: TextAppearanceSpan
    private val fillPaint = Paint()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val alignBaseline: Boolean
    private val horizontalPadding: Float
    private val verticalPadding: Float
    private val cornerRadius: Float
    private val backgroundRect = RectF()

    init {
        // Each attribute falls back to transparent, zero or false when absent, and the nested
        // appearance to the AppCompat default.
        val a: TypedArray = context.getTheme().obtainStyledAttributes(textAppearance, StyleableIds.TextAppearanceBackgroundSpan)
        appearance = TextAppearanceSpan(context, a.getResourceId(
            StyleableIds.TextAppearanceBackgroundSpan_textAppearance, StyleIds.TextAppearance_AppCompat
        ))
        val backgroundColor = a.getColor(StyleableIds.TextAppearanceBackgroundSpan_backgroundColor, Color.TRANSPARENT)
        val strikeColor = a.getColor(StyleableIds.TextAppearanceBackgroundSpan_strokeColor, Color.TRANSPARENT)
        val strokeWidth = a.getDimension(StyleableIds.TextAppearanceBackgroundSpan_strokeWidth, 0f)
        alignBaseline = a.getBoolean(StyleableIds.TextAppearanceBackgroundSpan_alignTextBaseline, false)
        horizontalPadding = a.getDimension(StyleableIds.TextAppearanceBackgroundSpan_horizontalPadding, 0f)
        verticalPadding = a.getDimension(StyleableIds.TextAppearanceBackgroundSpan_verticalPadding, 0f)
        cornerRadius = a.getDimension(StyleableIds.TextAppearanceBackgroundSpan_radius, 0f)
        // Recycled only after every value has been copied out, since the TypedArray must not be
        // read afterwards.
        a.recycle()
        fillPaint.setStyle(Style.FILL)
        fillPaint.setColor(backgroundColor)
        strokePaint.setStyle(Style.STROKE)
        strokePaint.setColor(strikeColor)
        strokePaint.setStrokeWidth(strokeWidth)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (paint is TextPaint) {
            updateMeasureState(paint)
            updateDrawState(paint)
        }
        val width = paint.measureText(text, start, end)
        // Example: 40 px of text with 8 px horizontal padding reports a width of 56.
        return (width + horizontalPadding * 2).roundToInt()
    }

    override fun draw(canvas: Canvas,
                      text: CharSequence, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        if (paint is TextPaint) {
            updateMeasureState(paint)
            updateDrawState(paint)
        }
        val textBounds1 = Rect()
        paint.getTextBounds(text.toString(), start, end, textBounds1)
        val textBounds = textBounds1
        // With baseline alignment the text sits on y; otherwise it is drawn descent pixels above
        // y, leaving its descenders inside the box.
        val descent: Float = if (alignBaseline) 0f else paint.descent()
        val top = y - textBounds.height() - descent
        val bottom = y.toFloat()
        // Example: y = 100, bounds height 20, descent 5 and vertical padding 4 give a top of 75
        // and a box from 71 to 104. The width adds both paddings and 2 px to the text bounds.
        backgroundRect[x, top - 2 * verticalPadding + verticalPadding, x + textBounds.width() + 2 * horizontalPadding + 2f] =
            bottom + verticalPadding
        // Fill is painted before the stroke so the outline stays on top.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, strokePaint)
        canvas.drawText(
            text, start, end, x + horizontalPadding, bottom - descent - verticalPadding + verticalPadding, paint
        )
    }

    /**
     * The nested appearance is applied after the base span so its font settings take precedence.
     */
    override fun updateMeasureState(p: TextPaint) {
        super.updateMeasureState(p)
        appearance.updateMeasureState(p)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        appearance.updateDrawState(ds)
    }
}
