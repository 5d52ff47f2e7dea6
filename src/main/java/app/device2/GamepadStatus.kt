package app.device2

/**
 * Whether the game can be played on the chosen device: no gamepad needed (touch screen), a gamepad
 * connected to this device, none connected, or the on-screen virtual gamepad.
 */
enum class GamepadStatus {
    NOT_NEEDED,
    CONNECTED_LOCAL,
    NOT_CONNECTED,
    VIRTUAL
}
