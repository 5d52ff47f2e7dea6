package util.range

/**
 * Returns this value if it's in the range from the specified [minimumValue] to the specified [maximumValue].
 * Otherwise returns minimum or maximum value, which one is closer.
 */
public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed. The result is then that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns this value if it's in the range from the specified [minimumValue] to the specified [maximumValue].
 * Otherwise returns minimum or maximum value, which one is closer.
 */
public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns this value if it's in the range from the specified [minimumValue] to the specified [maximumValue].
 * Otherwise returns minimum or maximum value, which one is closer.
 *
 * @throws IllegalArgumentException if the range is empty, i.e. [minimumValue] is greater than [maximumValue].
 */
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // A NaN bound passes this check, and a NaN value fails both comparisons, so it is returned
    // unchanged.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns this value if it's in the range from the specified [minimumValue] to the specified [maximumValue].
 * Otherwise returns minimum or maximum value, which one is closer.
 *
 * @throws IllegalArgumentException if the range is empty, i.e. [minimumValue] is greater than [maximumValue].
 */
public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    // A NaN bound passes this check, and a NaN value fails both comparisons, so it is returned
    // unchanged.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression over the same bounds as this range, stepping by [step] in this range's direction.
 */
public infix fun IntRange.withStep(step: Int): IntProgression {
    // A step of zero or less is rejected before any progression is built.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // A non-positive receiver step makes the step negative. The bounds are kept as they are.
    val directedStep = if (this.step <= 0) -step else step
    // For example, (1..10) withStep 3 gives 1, 4, 7, 10, and the last value is fitted to the step.
    return IntProgression.fromClosedRange(first, last, directedStep)
}

public infix fun Int.until(to: Int): IntRange {
    // Int.MIN_VALUE has no predecessor, so nothing lies below it
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    // Here to is above Int.MIN_VALUE, so to - 1 cannot underflow. For example, 0 until 3 gives
    // 0..2, and 5 until 5 gives the empty 5..4.
    return this .. (to - 1)
}
