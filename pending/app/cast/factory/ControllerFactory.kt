package app.cast.factory

object ControllerFactory: Function1<Unit, Controller> {

    /**
     * Each call builds a new Controller and ignores the Unit argument.
     */
    override fun invoke(value: Unit): Controller {
        return Controller()
    }
}
