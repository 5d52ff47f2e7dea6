/*
 * Ignores its Unit argument and returns a new Controller on each call.
 */
package app.cast.factory

import app.cast.factory.Dispatchers as Controller

object ControllerFactory: Function1<Unit, Controller> {

    override fun invoke(value: Unit): Controller {
        return Controller()
    }
}
