package app.volume

/**
 * Sets a level (volume, brightness) from a gesture position and returns the fraction applied.
 */
interface LevelController {
    fun setLevel(level: Float): Float
}
