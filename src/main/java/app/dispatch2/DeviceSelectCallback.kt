package app.dispatch2

import app.device2.DeviceSection

/** Told which row of the device list was picked. */
fun interface DeviceSelectCallback {
    fun onDeviceSelected(device: DeviceSection)
}
