/*
 * Draws the image, then fades it out toward the bottom. It paints a white vertical gradient over
 * the image with DST_IN, which keeps the image's pixels scaled by the gradient's alpha.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class BlendImageView : AppCompatImageView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Drawing into an offscreen hardware layer makes DST_IN blend only with this view's own
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val starts = 0.0
        val ends = 1.0

        // With starts 0 and ends 1, offset is 0 and height is the view height, so the translate
        // below is 0. For a 200 px view, the image stays opaque at y 0 and is transparent at y
        // 200.
        val offset: Int = (this.height * starts).toInt()
        val height: Int = (this.height * (ends - starts)).toInt()

        val gradient = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            Color.argb(0xff, 0xff, 0xff, 0xff),
            Color.argb(0x0, 0xff, 0xff, 0xff),
            Shader.TileMode.CLAMP,
        )
        paint.shader = gradient

        canvas.save()
        canvas.translate(0f, (this.height - height - offset).toFloat())
        canvas.drawRect(
            0F,
            0F,
            this.width.toFloat(),
            (height + offset).toFloat(),
            paint,
        )
        canvas.restore()
    }
}
