package app.device2

/**
 * Where the gamepad of the chosen device is connected: to this device, or to the remote device
 * itself (then none is needed here); [status] is the gamepad status that follows.
 */
enum class ConnectionType(val status: GamepadStatus) {
    CONNECTED_LOCAL(GamepadStatus.CONNECTED_LOCAL),
    CONNECTED_REMOTE(GamepadStatus.NOT_NEEDED)
}
