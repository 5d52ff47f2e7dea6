package app.ui.home2

/**
 * Ignores its Unit argument and returns a new HomeSingletons on every call.
 */
class ConstructorRefLambda : (Unit) -> HomeSingletons {
    override fun invoke(unit: Unit): HomeSingletons {
        return HomeSingletons()
    }
}
