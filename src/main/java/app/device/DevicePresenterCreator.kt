package app.device

/** Makes the one DevicePresenterHolder that DevicePresenterHolder.presenter hands out. */
object DevicePresenterCreator : (Unit) -> DevicePresenterHolder {
    override fun invoke(unit: Unit) = DevicePresenterHolder()
}
