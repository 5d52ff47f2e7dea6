/*
 * A function object that returns a new `VisibilityBinder` on every call and ignores its `Unit`
 * argument.
 */
package app.player3

class ViewStateConstructorRef : (Unit) -> VisibilityBinder {
    override fun invoke(unused: Unit): VisibilityBinder {
        return VisibilityBinder()
    }

    companion object {
        val reference = ViewStateConstructorRef()
    }
}
