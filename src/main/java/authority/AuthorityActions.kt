package authority

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.common.CommonAppManager
import app.player2.PlayerViewModel
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision

/**
 * Tells the user that an item cannot be opened here: a dialog with the message, the given title
 * (the app's name when none is given) and an OK button.
 */
fun showUnavailableMessage(context: Context, message: String, titleId: Int = R.string.s_app_name) {
    AlertDialog.Builder(context)
        .setTitle(titleId)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Starts the player on an item's location (or on the channel live) in the given start mode. */
fun startPlayback(
    context: Context,
    channel: Channel?,
    locationContext: FeedItemLocationContext,
    startMode: PlayerViewModel.StartMode,
    inWatchList: Boolean,
) {
    // A TV or a tablet plays in the leanback player (as PlaybackLauncher sends them); a phone in PlayerActivity2.
    val config = CommonAppManager(context).config
    val launcher = if (config.isTelevision || config.isTablet) PlayerActivityForTelevision.launcher else PlayerActivity2.launcher
    launcher.start(context, channel, locationContext, startMode, null, true, inWatchList)
}
