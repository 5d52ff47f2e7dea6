/*
 * Applies a PlayerData change to the player fragment. run first syncs the playback controls row
 * when one exists: seek overlay, fast-forward and location visibility, title, subtitle, channel
 * artwork, number, name and rating. It notifies the host only for fields that really changed.
 * Afterwards the reason code decides which fragment state is refreshed: controls visibility,
 * catchup state, and the current item given to pelmeMex. refreshPlaybackUi runs on every call.
 */
package com.alrelio.raltetro.ui.player.tv

import android.text.TextUtils
import androidx.leanback.widget.PlaybackControlsRow
import app.feed10.loadArtwork
import app.analytics.LazySupplier
import com.alrelio.raltetro.base.data.model.createItemContext
import app.contracts.ContextCheck
import androidx.databinding.Observable
import app.ui4.ItemViewHolder
import app.player2.PlayerData

internal class PlayerDataUpdate internal constructor(
    val fragment: PlayerFragment,
    private val sender: Observable?,
    private val reason: Int,
) {
    fun run() {
        // The sender must be PlayerData; any other value, null included, makes this cast throw.
        val playerData = sender as PlayerData
        val player = fragment.player
        val controls = fragment.playbackControls
        // Without playback controls the row sync is skipped, but the reason-based steps below
        // still run.
        if(controls != null) {
            val context = controls.context
            val canSeekStream = playerData.canSeekStream
            controls.canSeek = canSeekStream
            val overlay = controls.overlay
            // The seek overlay exists only while the stream can seek: it is created when seeking
            // becomes possible, and reset and dropped when it stops; otherwise it is left as is.
            if(canSeekStream && overlay == null) {
                controls.overlay = controls.factory.createOverlay(context, LazySupplier(8, controls))
            }
            else if(!canSeekStream && overlay != null) {
                overlay.reset()
                controls.overlay = null
            }

            // This reads back the value that was just set from canSeekStream.
            val canSeek = controls.canSeek
            var controlsKey: PlaybackControlsRow.FastForwardAction? = null
            // Only the first PlaybackControlsRow.FastForwardAction key is toggled; with none present, this step is skipped.
            for(key in controls.visibilityMap.keys) {
                if(key is PlaybackControlsRow.FastForwardAction) {
                    controlsKey = key
                    break
                }
            }

            if(controlsKey != null) {
                controls.setOverlayVisible(controlsKey, canSeek)
            }

            // The location entry is visible only when there is a location context, which is also
            // passed on to the presenter state.
            controls.setOverlayVisible(controls.locationKey, playerData.locationContext != null)
            controls.presenterState.update(true, false, false, false, playerData.locationContext)
            val title = playerData.title
            // TextUtils.equals treats two nulls as equal and compares contents, so the host is
            // notified only on a real change; each changed field notifies on its own, so one run
            // can notify several times.
            if(!TextUtils.equals(title, controls.title)) {
                controls.title = title
                controls.host?.notifyPlaybackRowChanged()
            }

            val subtitle = playerData.subtitle
            if(!TextUtils.equals(subtitle, controls.subtitle)) {
                controls.subtitle = subtitle
                controls.host?.notifyPlaybackRowChanged()
            }

            val channel = playerData.channel
            // Artwork is resolved only for a channel; with no channel the URL is null.
            val artUrl = if(channel != null) channel.loadArtwork(context) else null
            val artTarget = controls.artTarget
            val glide = controls.glide
            // Glide is used only when the URL changes: a null URL clears the target, any other URL
            // is loaded into it.
            if(artUrl != controls.artUrl) {
                controls.artUrl = artUrl
                if(artUrl == null) {
                    glide.clear(artTarget)
                }
                else {
                    glide.load(artUrl).into(artTarget)
                }
            }

            // -1 is used when there is no channel or its hideNumber is set; e.g. channel number 7
            // gives 7 with hideNumber false and -1 with it true.
            val channelNumber = if(channel != null && !channel.hideNumber) channel.number else -1
            if(controls.channelNumber != channelNumber) {
                controls.channelNumber = channelNumber
                // The presenter is updated only if it is an ItemViewHolder; the host is notified
                // either way.
                val viewHolder = controls.presenter as? ItemViewHolder
                if(viewHolder != null) {
                    viewHolder.position = channelNumber
                }

                controls.host?.notifyPlaybackRowChanged()
            }

            // The channel name is only taken over when an artwork URL was resolved.
            val channelName = if(artUrl != null) channel?.name else null
            if(controls.channelName != channelName) {
                controls.channelName = channelName
                val viewHolder = controls.presenter as? ItemViewHolder
                if(viewHolder != null) {
                    viewHolder.label = channelName
                }

                controls.host?.notifyPlaybackRowChanged()
            }

            val currentChannel = playerData.channel
            val locationContext = playerData.locationContext
            // Guidance comes from a linear channel's built item, else from the location context's
            // feed item; a non-linear channel falls through to the location context.
            val guidance = if(currentChannel != null && currentChannel.isLinear) {
                currentChannel.buildItem(context, 0, null)?.parentalGuidance
            }
            else if(locationContext != null) {
                locationContext.feedItem?.parentalGuidance
            }
            else {
                null
            }

            // isGame counts as false when the location context or its reference is missing,
            // because of the == true check.
            val rating = if(guidance != null) {
                val isGame = locationContext?.locationRef?.isGame == true
                guidance.resolveRating(context, isGame).label
            }
            else {
                null
            }

            // The rating becomes the row description and the view holder's subtitle.
            if(controls.description != rating) {
                controls.description = rating
                val viewHolder = controls.presenter as? ItemViewHolder
                if(viewHolder != null) {
                    viewHolder.subtitle = rating
                }

                controls.host?.notifyPlaybackRowChanged()
            }
        }

        // For reason 0 or 22, showControls takes isLocationPlaybackDisabled and then the overlay
        // is refreshed.
        if(reason == 0 || 22 == reason) {
            fragment.viewModel.showControls.value = playerData.isLocationPlaybackDisabled
            fragment.updateOverlay()
        }

        // Catchup state is recomputed only for players that support catchup and for reasons 0, 21
        // or 4.
        if(player.isCatchupSupported() && (reason == 0 || 21 == reason || 4 == reason)) {
            val feedItem = playerData.locationContext?.feedItem
            val channel = playerData.channel
            val context = fragment.requireContext()
            // The check defaults to the channel and is replaced by an item context when there is a
            // feed item, e.g. a channel with a feed item gives createItemContext(channel,
            // feedItem).
            var check: ContextCheck? = channel
            if(feedItem != null) {
                check = createItemContext(channel, feedItem)
            }

            // The state is null unless a check exists and isAvailable for the fragment's context.
            fragment.viewModel.catchupState.value = if(check == null || !check.isAvailable(context)) null else check
            fragment.updateOverlay()
        }

        fragment.refreshPlaybackUi()
        // pelmeMex gets the location context only when there is no catchup support, no timeshift,
        // no trailer and the reason is 0 or 21; trailers, timeshift and catchup-capable players
        // clear it, and other reasons leave it unchanged.
        if(!player.isCatchupSupported() && !playerData.inTimeshift) {
            if(playerData.isTrailer) {
                fragment.pelmeMex.updateCurrentItem(null)
            }
            else if(reason == 0 || 21 == reason) {
                fragment.pelmeMex.updateCurrentItem(playerData.locationContext)
            }
        }
        else {
            fragment.pelmeMex.updateCurrentItem(null)
        }
    }
}
