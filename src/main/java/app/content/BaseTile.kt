/*
 * A tile view holder that keeps nullable references to its overlay views: series image,
 * watch-status corner, channel logo, extra status icon and gradient. bindViews fills these
 * references and unbindViews clears them. Each setter returns at once while its view is unbound.
 * Otherwise it posts a Runnable to the activity's UI thread, so callers may run on any thread.
 * Status and watch-status drawables are loaded through the tile's glide instance by task classes
 * that take this tile as a parameter.
 */
package app.content

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.alrelio.raltetro.R.anim as AnimationIds
import app.resources11.DrawableIds
import app.resources11.ResourceIds
import app.tile.TileStatus
import app.tile.TileView
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.ui.common.ChannelLogoView

open class BaseTile<T : TileCallbacks>(
    cardView: View,
    tileScreen: T,
    tileData: Int,
    iconWidth: Boolean
) : FeedItemViewHolder<T>(cardView, tileScreen, tileData, iconWidth), TileView {

    var seriesImage: ImageView? = null
    var watchStatusImage: ImageView? = null
    var channelLogo: ChannelLogoView? = null
    var extraStatusImage: AppCompatImageView? = null
    var imageGradient: View? = null

    override fun bindViews() {
        val view = itemView
        // findViewById returns null for an id the layout lacks, so a missing overlay only turns
        // the matching setter into a no-op.
        seriesImage = view.findViewById(ResourceIds.tile_series)
        watchStatusImage = view.findViewById(ResourceIds.tile_watch_status)
        channelLogo = view.findViewById(ResourceIds.tile_channel_logo)
        extraStatusImage = view.findViewById(ResourceIds.tile_extra_status)
        imageGradient = view.findViewById(ResourceIds.tile_image_gradient)
        super.bindViews()
    }

    override fun unbindViews() {
        super.unbindViews()
        seriesImage = null
        
        // Only these two images get drawables through glide in this class, so their pending loads
        // are cancelled before the references are dropped.
        watchStatusImage?.let { glide.clear(it) }
        watchStatusImage = null
        
        channelLogo = null
        
        extraStatusImage?.let { glide.clear(it) }
        extraStatusImage = null
        
        imageGradient = null
    }

    final override fun setSeriesImageVisible(visible: Boolean) {
        val image = seriesImage ?: return
        activity.runOnUiThread(VisibilityUpdater(image, visible))
    }

    /**
     * A null status and any status not listed here keep visible false and resId 0, which hides the
     * icon and clears its drawable. SCHEDULED_RECORDING_LIVE reuses the RECORDING drawable and
     * adds a blink animation.
     */
    open override fun setStatus(status: TileStatus?) {
        val image = extraStatusImage ?: return
        var visible = false
        var resId = 0
        var animId = 0

        when (status) {
            TileStatus.FUTURE -> {
                visible = true
                resId = DrawableIds.hint_future
            }
            TileStatus.PREVIEW -> {
                visible = true
                resId = DrawableIds.hint_preview
            }
            TileStatus.SCHEDULED_RECORDING -> {
                visible = true
                resId = DrawableIds.hint_scheduled_recording
            }
            TileStatus.SCHEDULED_RECORDING_LIVE -> {
                visible = true
                resId = DrawableIds.hint_recording
                animId = AnimationIds.live_recording_blink
            }
            TileStatus.RECORDING -> {
                visible = true
                resId = DrawableIds.hint_recording
            }
            else -> {}
        }
        
        val task = TileImageUpdateTask(image, visible, resId, this, animId)
        activity.runOnUiThread(task)
    }

    final override fun setWatchStatus(watchStatus: TileView.WatchStatus) {
        val image = watchStatusImage ?: return
        var visible = true
        // WATCH_STATUS_NONE hides the corner, and resource 0 stands for no drawable.
        val res = when (watchStatus) {
            TileView.WatchStatus.WATCH_STATUS_NEW -> DrawableIds.corner_new
            TileView.WatchStatus.WATCH_STATUS_WATCHED -> DrawableIds.corner_watched
            TileView.WatchStatus.WATCH_STATUS_NONE -> {
                visible = false
                0
            }
        }
        activity.runOnUiThread(ImageLoadTask(image, visible, res, this))
    }

    final override fun setChannelLogo(channel: Channel?, visible: Boolean) {
        val logo = channelLogo ?: return
        activity.runOnUiThread {
            logo.setChannel(channel)
            logo.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun clear() {
        super.clear()
        // imageGradient is not in this list, so its visibility is left unchanged.
        activity.runOnUiThread { listOf(seriesImage, watchStatusImage, channelLogo, extraStatusImage).forEach { it?.visibility = View.GONE } }
    }
}
