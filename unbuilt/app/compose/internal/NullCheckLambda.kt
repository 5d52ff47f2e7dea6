/*
 * Gives false for a null localValue, otherwise the Boolean from f0.x1_2(0, localValue).
 */
package app.compose.internal

class NullCheckLambda(@JvmField val localValue: f0.t1_2?) : () -> Boolean {
    override fun invoke() = localValue?.run { f0.x1_2(0, this).invoke() as Boolean } == true
}
