/*
 * Draws a circular progress ring over an IconTextView: first a background circle, then the
 * superclass content, then a translucent track and an accent arc sized by progress. The ring's
 * rectangle is set only in onSizeChanged, so it stays empty and no ring shows until the first
 * layout. Every icon passed to setDrawable is wrapped so it draws smaller inside the ring.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.core.content.ContextCompat

import app.resources11.ColorResources
import com.alrelio.raltetro.R.styleable as StyleableIds

class ProgressBarIconTextView(context: Context, attrs: AttributeSet?) : IconTextView(context, attrs) {
    private val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, resources?.displayMetrics)
    private var strokeWidth: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, resources?.displayMetrics)
    private var drawableScale: Float = 0.5f

    private var progress = 0
    private var bounds = RectF()

    private val backgroundPaint = Paint()
    private val trackPaint = Paint()
    private val progressPaint = Paint()

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableIds.ProgressBarIconTextView, 0, 0)
        strokeWidth = typedArray.getDimension(StyleableIds.ProgressBarIconTextView_strokeWidth, strokeWidth)
        // A base of 1 turns "30%" into 0.3; without the attribute the icon is shrunk by half.
        drawableScale = typedArray.getFraction(StyleableIds.ProgressBarIconTextView_drawableScaleDownPercent, 1, 1, 0.5f)

        backgroundPaint.color = typedArray.getColor(StyleableIds.ProgressBarIconTextView_backgroundColor, 0)
        backgroundPaint.style = Paint.Style.FILL

        val trackColor = typedArray.getColor(StyleableIds.ProgressBarIconTextView_progressBackgroundColor, ContextCompat.getColor(context, ColorResources.color_content_text2))
        typedArray.recycle()

        trackPaint.isAntiAlias = true
        // Keeps the RGB of the track colour but forces alpha to 160 of 255.
        trackPaint.color = Color.argb(160, Color.red(trackColor), Color.green(trackColor), Color.blue(trackColor))
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth

        progressPaint.isAntiAlias = true
        progressPaint.color = ContextCompat.getColor(context, ColorResources.colorAccent)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth

        // Runs iconDrawable through the scaling override now that drawableScale holds the styled
        // value.
        setDrawable(iconDrawable)

        if (isInEditMode) {
            setProgress(70)
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawOval(bounds, backgroundPaint)
        super.onDraw(canvas)
        canvas.drawOval(bounds, trackPaint)
        // Angles go clockwise from 3 o'clock, so 270 starts the arc at the top; progress 70 sweeps
        // 252 degrees.
        canvas.drawArc(bounds, 270f, 360f * progress / 100.0f, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateLayout()

        // Square bounds from the width, inset by the gap and the stroke
        bounds.set(0f, 0f, w.toFloat(), w.toFloat())

        // Width 100 px at density 2 gives gap 6 and stroke 4, so the bounds become (10, 10, 90,
        // 90).
        bounds.inset(gap, gap)
        bounds.inset(strokeWidth, strokeWidth)
    }

    override fun setDrawable(drawable: Drawable?) {
        // Shrinks the icon by drawableScale
        val scaleDrawable = ScaleDrawable(drawable, Gravity.CENTER, 1f, 1f)
        // With scale 1, ScaleDrawable draws at level/10000 of full size: drawableScale 0.3 gives
        // level 7000 and a 70% icon; at drawableScale 1 the level is 0 and nothing is drawn.
        scaleDrawable.level = 10000 - (10000 * drawableScale).toInt()
        super.setDrawable(scaleDrawable)
    }

    fun setProgress(newProgress: Int) {
        progress = newProgress
        invalidate()
    }
}
