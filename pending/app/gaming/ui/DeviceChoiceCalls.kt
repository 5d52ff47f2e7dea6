package app.gaming.ui

import androidx.fragment.app.FragmentActivity
import app.device2.DeviceSection
import app.eula.PlayerViewModel

// The device choice's members under the names the game screens call them by.

fun PlayerViewModel.selectedDevice(): DeviceSection? = currentItem

fun PlayerViewModel.getCurrentItem(): DeviceSection? = currentItem

/** Drops the chosen device (a selected route is unselected). */
suspend fun PlayerViewModel.resetChosenDevice(activity: FragmentActivity) = restoreState(activity)
