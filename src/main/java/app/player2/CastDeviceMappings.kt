package app.player2

import app.device2.DeviceInfo2

/**
 * Only these five targets have a device type. Any other target maps to null, so the result is
 * nullable.
 */
fun PlayerViewModel.PlayerTarget.toDeviceType() = when (this) {
    PlayerViewModel.PlayerTarget.LocalPlayer -> DeviceInfo2.Local
    PlayerViewModel.PlayerTarget.Chromecast -> DeviceInfo2.Chromecast
    PlayerViewModel.PlayerTarget.Netbox -> DeviceInfo2.Netbox
    PlayerViewModel.PlayerTarget.SamsungSmartview -> DeviceInfo2.SamsungSmartview
    PlayerViewModel.PlayerTarget.LgConnectSdk -> DeviceInfo2.LgConnectSdk
    else -> null

}

/**
 * This has no else branch and is used as an expression. Adding a DeviceInfo2 value therefore stops
 * compilation here until it is mapped. Each of the five values maps back to the target it came
 * from.
 */
fun DeviceInfo2.toPlayerType() = when (this) {
    DeviceInfo2.Local -> PlayerViewModel.PlayerTarget.LocalPlayer
    DeviceInfo2.Chromecast -> PlayerViewModel.PlayerTarget.Chromecast
    DeviceInfo2.Netbox -> PlayerViewModel.PlayerTarget.Netbox
    DeviceInfo2.SamsungSmartview -> PlayerViewModel.PlayerTarget.SamsungSmartview
    DeviceInfo2.LgConnectSdk -> PlayerViewModel.PlayerTarget.LgConnectSdk
}
