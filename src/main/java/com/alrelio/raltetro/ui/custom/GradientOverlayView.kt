/*
 * Paints a fixed fade in the content background colour. The constructor draws three gradients,
 * defined in a 0..1 unit square, into one screen-sized bitmap by scaling the canvas to the display
 * size. onDraw then stretches that bitmap to the view's size, so the gradients are built once and
 * only rescaled afterwards.
 */
package com.alrelio.raltetro.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.resources11.ColorResources

class GradientOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val overlayBitmap: Bitmap
    private val paint = Paint()

    init {
        paint.color = ContextCompat.getColor(context, ColorResources.color_content_background1)
        // Solid at the top edge and fading to transparent at 0.15 of the height; CLAMP keeps
        // everything below that transparent.
        val topGradient = LinearGradient(
            0f, 0f, 0f, 0.15f,
            ContextCompat.getColor(context, ColorResources.color_content_background1),
            Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
        // A vertical fade up from the bottom: solid from y=1 up to y=0.79 (0.6 of the way to
        // 0.65), then transparent from y=0.65 upward.
        val leftGradient = LinearGradient(
            0f, 1f, 0f, 0.65f,
            intArrayOf(ContextCompat.getColor(context, ColorResources.color_content_background1), Color.TRANSPARENT),
            floatArrayOf(0.6f, 1f),
            Shader.TileMode.CLAMP
        )
        // Transparent within 0.48 of the point (1, 0.15) on the right edge, reaching full colour
        // at 0.8 and beyond. Because the unit square is scaled unequally in x and y, this circle
        // becomes an ellipse on screen.
        val radial = RadialGradient(
            1f, 0.15f, 0.8F,
            intArrayOf(Color.TRANSPARENT, ContextCompat.getColor(context, ColorResources.color_content_background1)),
            floatArrayOf(0.6f, 1f),
            Shader.TileMode.CLAMP
        )
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        overlayBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(overlayBitmap)
        bitmapCanvas.save()
        bitmapCanvas.scale(screenWidth.toFloat(), screenHeight.toFloat())
        paint.shader = topGradient
        bitmapCanvas.drawRect(0f, 0f, 1f, 1f, paint)
        paint.shader = leftGradient
        bitmapCanvas.drawRect(0f, 0f, 1f, 1f, paint)
        paint.shader = radial
        bitmapCanvas.drawRect(0f, 0f, 1f, 1f, paint)
        bitmapCanvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Example: a 1080-pixel-wide bitmap in a 540-pixel-wide view is scaled by 0.5
        // horizontally.
        canvas.scale(width / overlayBitmap.width.toFloat(), height / overlayBitmap.height.toFloat())
        canvas.drawBitmap(overlayBitmap, 0f, 0f, paint)
        canvas.restore()
    }
}
