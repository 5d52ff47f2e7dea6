package app.ui.units

/**
 * Horizontal and vertical scale factors.
 */
data class Scale(val scaleX: Float, val scaleY: Float)
