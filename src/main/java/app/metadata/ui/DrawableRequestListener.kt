package app.metadata.ui

import android.graphics.drawable.Drawable
import d6.d_2
import p9.g_2
import q9.h_2
import x8.a_2
import z8.p_2

internal class DrawableRequestListener(private val animation: d_2): g_2<Drawable> {
    /**
     * Stops the animation whether the load fails here or succeeds in s; both return false.
     */
    override fun A(exception: p_2?, target: h_2): Boolean {
        animation.stop()
        return false
    }

    override fun s(resource: Drawable?, model: Any, dataSource: a_2): Boolean {
        animation.stop()
        return false
    }
}
