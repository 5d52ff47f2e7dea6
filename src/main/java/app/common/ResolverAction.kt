package app.common

import com.alrelio.raltetro.R
import android.content.Context
import com.google.android.material.slider.Slider
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity

/**
 * Kind 0 resolves whether the app runs on a tablet for a [CommonAppManager];
 * any other kind removes a listener from the volume slider of a [NetboxRemoteControlActivity].
 */
class ResolverAction(val context: Context, val target: Any, val kind: Int) : () -> Any {

    /**
     * Returns a Boolean for kind 0 and Unit otherwise, so callers must cast the result to the type
     * they expect.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val manager = target as CommonAppManager
                // Read at call time: a device counts as a tablet only when is_tablet is set and it
                // is not a television.
                context.resources.getBoolean(R.bool.is_tablet) && !manager.config.isTelevision
            }
            else -> {
                // For any kind but 0, context must be a NetboxRemoteControlActivity and target a
                // VolumeSliderListener, or the casts throw.
                val activity = context as NetboxRemoteControlActivity
                val listener = target as Slider.OnChangeListener
                activity.rcVolumeSlider.removeOnChangeListener(listener)
                Unit
            }
        }
    }
}
