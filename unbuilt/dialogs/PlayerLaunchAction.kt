/*
 * Builds a deferred launcher that opens the player for a channel at a given location.
 */
package dialogs

import android.content.Context
import app.common.CommonAppManager
import app.player2.PlayerViewModel
import app.ui.clicks.findFragmentActivity
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import kotlin.jvm.internal.Ref
import location.ItemActionHandler

/**
 * Position is read from positionRef only when the returned lambda runs, so the caller may fill it
 * in later. It must be non-null by then or the cast throws, and a context without a
 * FragmentActivity throws UnsupportedOperationException.
 */
private fun PlayerLaunchAction(
    owner: ItemActionHandler?,
    context: Context,
    item: Channel,
    locationContext: FeedItemLocationContext,
    positionRef: Ref.ObjectRef<PlayerViewModel.Position?>,
    launchFlag: Boolean,
): () -> Unit = {
    val position = positionRef.element as PlayerViewModel.Position
    val fragmentActivity = context.findFragmentActivity()
        ?: throw UnsupportedOperationException("Invalid activity class")

    // On TV, use the television player activity
    val launcher =
        when (CommonAppManager(fragmentActivity).config.isTelevision) {
            // Television configurations get the TV player, and all others use PlayerActivity2.
            // Both are started as non-live with no preferred tracks.
            true ->
                PlayerActivityForTelevision
            else ->
                PlayerActivity2
        }
    launcher.start(
            activity = fragmentActivity,
            itemContext = item,
            initialItemLocation = locationContext,
            position = position,
            preferredTracks = null,
            isLive = false,
            autoPlay = launchFlag,
        )
}
