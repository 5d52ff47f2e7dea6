/*
 * Copies the connected device's volume into the mute toggle and slider, or changes nothing when
 * there is no reading.
 */
package app.mediaroute.ui

import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity

/**
 * Extension methods for [NetboxRemoteControlActivity]
 */

internal suspend fun NetboxRemoteControlActivity.updateVolume() {
    connectedDevice?.volume2()?.let {
        rcMuteUnmute.isChecked = it.muted
        // When muted, the slider shows 0 whatever the level.
        rcVolumeSlider.value = if (it.muted) 0f else it.level.toFloat()
    }
}
