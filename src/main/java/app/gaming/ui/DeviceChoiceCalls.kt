package app.gaming.ui

import androidx.fragment.app.FragmentActivity
import app.device2.DeviceSection
import app.eula.PlayerViewModel

// The device choice's members under the names the game screens call them by.

fun PlayerViewModel.selectedDevice(): DeviceSection? = currentItem

fun PlayerViewModel.getCurrentItem(): DeviceSection? = currentItem

/** Drops the chosen device (a selected route is unselected). */
suspend fun PlayerViewModel.resetChosenDevice(activity: FragmentActivity) = restoreState(activity)

/** Records where the gamepad is connected, as the gamepad status it gives. */
suspend fun PlayerViewModel.setConnectionType(type: app.device2.ConnectionType) = loadWatchAction(type.status)

suspend fun PlayerViewModel.setStatus(status: app.device2.GamepadStatus) = loadWatchAction(status)
