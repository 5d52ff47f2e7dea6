package app.player2

import app.device2.SessionType

/**
 * Only these five targets have a device type. Any other target maps to null, so the result is
 * nullable.
 */
fun PlayerViewModel.PlayerTarget.toDeviceType() = when (this) {
    PlayerViewModel.PlayerTarget.LocalPlayer -> SessionType.Local
    PlayerViewModel.PlayerTarget.Chromecast -> SessionType.Chromecast
    PlayerViewModel.PlayerTarget.Netbox -> SessionType.Netbox
    PlayerViewModel.PlayerTarget.SamsungSmartview -> SessionType.SamsungSmartview
    PlayerViewModel.PlayerTarget.LgConnectSdk -> SessionType.LgConnectSdk
    else -> null

}

/**
 * This has no else branch and is used as an expression. Adding a SessionType value therefore stops
 * compilation here until it is mapped. Each of the five values maps back to the target it came
 * from.
 */
fun SessionType.toPlayerType() = when (this) {
    SessionType.Local -> PlayerViewModel.PlayerTarget.LocalPlayer
    SessionType.Chromecast -> PlayerViewModel.PlayerTarget.Chromecast
    SessionType.Netbox -> PlayerViewModel.PlayerTarget.Netbox
    SessionType.SamsungSmartview -> PlayerViewModel.PlayerTarget.SamsungSmartview
    SessionType.LgConnectSdk -> PlayerViewModel.PlayerTarget.LgConnectSdk
}
