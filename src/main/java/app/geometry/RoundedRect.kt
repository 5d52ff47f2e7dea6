package app.geometry

/**
 * A rectangle with four corner radii, each packing its x and y radius as two float bit patterns.
 */
data class RoundedRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftRadius: Long,
    val topRightRadius: Long,
    val bottomRightRadius: Long,
    val bottomLeftRadius: Long,
)
