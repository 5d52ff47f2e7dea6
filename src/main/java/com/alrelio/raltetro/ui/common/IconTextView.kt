/*
 * Custom view that draws an icon centered at the top and up to two lines of label text at the
 * bottom, styled from attributes. Setting the text builds a StaticLayout cut to two lines with an
 * ellipsis. The layout wraps at the view width, so it is rebuilt on each size change. onDraw only
 * paints the stored icon and layout.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import com.alrelio.raltetro.R.styleable as StyleableIds

open class IconTextView
constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    // The tooltip is refreshed on every assignment, on API levels above M only, while the layout
    // is rebuilt only when the text changes.
    var text: CharSequence? = null
        set(value) {
            val textChanged = field != value
            field = value

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                TooltipCompat.setTooltipText(this, value)
            }

            if (textChanged) {
                updateLayout()
            }
            invalidate()
        }

    var iconDrawable: Drawable? = null

    private val textPaint = TextPaint()
    // Null when the label is hidden or there is no text; onDraw then draws only the icon.
    var textLayout: StaticLayout? = null
        private set
    private var showLabel = true

    private var drawableWidth = 0
    private var drawableHeight = 0
    private var drawableTint: Int? = null

    init {
        with(textPaint) {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

        attrs?.let {
            val a =
                context.theme.obtainStyledAttributes(attrs, StyleableIds.IconTextView, 0, 0)
            textPaint.color = a.getColor(StyleableIds.IconTextView_textColor, Color.WHITE)

            textPaint.textSize =
                a.getDimension(
                    StyleableIds.IconTextView_textSize,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        10f,
                        getResources()?.displayMetrics,
                    ),
                )
            drawableWidth =
                a.getDimensionPixelSize(
                    StyleableIds.IconTextView_drawableWidth,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        28f,
                        getResources()?.displayMetrics,
                    ).toInt(),
                )
            drawableHeight =
                a.getDimensionPixelSize(
                    StyleableIds.IconTextView_drawableHeight,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        28f,
                        getResources()?.displayMetrics,
                    ).toInt(),
                )
            // Without this attribute no tint is applied, and the drawable keeps its own colours.
            if (a.hasValue(StyleableIds.IconTextView_drawableTint)) {
                drawableTint = a.getColor(StyleableIds.IconTextView_drawableTint, Color.WHITE)
            }
            // Runs after the size and tint are read, because setDrawableInternal applies both.
            setDrawableInternal(a.getDrawable(StyleableIds.IconTextView_drawable))
            // Width is still 0 in the constructor, so this layout is provisional; onSizeChanged
            // rebuilds it at the real width.
            text = a.getText(StyleableIds.IconTextView_text)
            if (!a.getBoolean(StyleableIds.IconTextView_showLabel, showLabel)) {
                showLabel = false
                invalidate()
            }
            a.recycle()
        }
    }

    private fun setDrawableInternal(drawable: Drawable?) {
        // mutate gives this view its own drawable state, so the tint and bounds do not change
        // other users of the same drawable resource.
        iconDrawable = drawable?.mutate()
        drawableTint.let {
            if (it != null) {
                iconDrawable?.setTint(it)
            }
        }
        iconDrawable?.bounds = Rect(0, 0, drawableWidth, drawableHeight)
    }

    private fun buildLayout(text: CharSequence): StaticLayout {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val builder =
                StaticLayout.Builder.obtain(
                    text, 0,
                    text.length,
                    textPaint,
                    width,
                )
            // ALIGN_NORMAL starts each line at x 0, but the paint's CENTER alignment draws the
            // line centered on that x. This is why onDraw shifts the layout to the view's
            // horizontal middle.
            return builder.setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(1f, 1f).setIncludePad(false).build()
        }

        return StaticLayout(
            text,
            textPaint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            1f,
            false,
        )
    }

    fun updateLayout() {
        val currentText = text
        if (showLabel && currentText != null) {
            val fullLayout = buildLayout(currentText)

            // Keep at most two lines, ending with an ellipsis
            val displayedText: CharSequence =
                if (fullLayout.lineCount > 2) {
                    // getLineEnd(1) is the offset just past the second line, and one more
                    // character is dropped for the ellipsis. If "Parental control settings" wraps
                    // as three one-word lines, that end is 17, giving "Parental control…".
                    currentText.subSequence(
                        0,
                        fullLayout.getLineEnd(
                            1,
                        ) - 1,
                    ).toString() + "…"
                } else {
                    currentText
                }

            textLayout = buildLayout(displayedText)
        } else {
            textLayout = null
        }

        iconDrawable?.bounds = Rect(0, 0, drawableWidth, drawableHeight)
    }

    override fun onDraw(canvas: Canvas) {
        // Center icon in container
        iconDrawable?.let {
            canvas.save()
            canvas.translate((width - drawableWidth) / 2f, 0f)
            it.draw(canvas)
            canvas.restore()
        }

        if (!showLabel) {
            return
        }
        textLayout?.let {
            val layoutHeight = it.height
            val lineCount = it.lineCount
            // Average line height; the zero check avoids dividing by zero for a layout with no
            // lines.
            val lineHeight = if (lineCount == 0) 0 else layoutHeight / lineCount
            canvas.save()
            // The text starts two line heights above the bottom, so two lines end at the bottom
            // edge and a single line sits in the upper slot. For example, height 100 and line
            // height 14 give y 72.
            canvas.translate(width / 2f, (height - lineHeight * 2).toFloat())
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        updateLayout()
    }

    open fun setDrawable(drawable: Drawable?) {
        setDrawableInternal(drawable)
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled view is drawn at half opacity.
        alpha = if (enabled) 1.0f else 0.5f
    }

    fun setText(resId: Int) {
        // A zero id is ignored and leaves the current text in place.
        if (resId == 0) {
            return
        }

        val resources = getResources()
        text = resources?.getText(resId)
    }
}
