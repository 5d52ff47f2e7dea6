/*
 * Stores each incoming layout result in valueState when present, then passes it to onValueChange
 * if that is set. Either may be null.
 */
package app.compose.internal

class ValueChangeLambda(
    @JvmField val valueState: f0.t1_2?,
    @JvmField val onValueChange: ((o2.g0_2) -> Unit)?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val layoutResult = value as o2.g0_2
        val state = valueState
        if (state != null) {
            state.a_7.value = layoutResult
        }
        onValueChange?.invoke(layoutResult)
        return Unit
    }
}
