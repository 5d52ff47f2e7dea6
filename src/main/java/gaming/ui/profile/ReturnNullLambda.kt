/*
 * A shared function object that ignores its argument and returns null.
 */
package gaming.ui.profile

object ReturnNullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
