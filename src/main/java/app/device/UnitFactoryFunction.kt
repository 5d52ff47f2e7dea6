/*
 * Supplies a new DevicePresenterHolder on each call and exposes one shared instance as factory.
 */
package app.device

open class UnitFactoryFunction:
    (Unit) -> DevicePresenterHolder{

    override operator fun invoke(p1: Unit) = DevicePresenterHolder()

    companion object {

        val factory = UnitFactoryFunction()

    }

}
