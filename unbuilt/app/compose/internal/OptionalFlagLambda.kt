/*
 * Returns the Boolean from f0.x1_2(0, localValue), or false when localValue is null.
 */
package app.compose.internal

class OptionalFlagLambda(@JvmField val localValue: f0.t1_2?) : () -> Boolean {
    override fun invoke() = localValue?.run { f0.x1_2(0, this).invoke() as Boolean } ?: false
}
