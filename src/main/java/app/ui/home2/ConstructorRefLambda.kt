package app.ui.home2

/**
 * Ignores its Unit argument and returns a new HomeSingletons on every call.
 */
class ConstructorRefLambda : (Unit) -> HomeSingletons {
    override fun invoke(unit: Unit): HomeSingletons {
        return HomeSingletons()
    }

    companion object {
        /** The creator HomeSingletons' holder is built with. */
        @JvmField
        val instance = ConstructorRefLambda()
    }
}
