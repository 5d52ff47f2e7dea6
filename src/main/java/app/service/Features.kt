package app.service

import app.core.MainApplication
import com.alrelio.raltetro.R

/**
 * The app's own feature switches, each a bool resource so a build or a device configuration can
 * turn it on or off.
 */
object Features {
    /** A channel tile whose live or next programme is over loads its programme again. */
    val channelTileRefresh = R.bool.feature_channel_tile_refresh

    fun isEnabled(feature: Int): Boolean = MainApplication.getInstance().resources.getBoolean(feature)
}
