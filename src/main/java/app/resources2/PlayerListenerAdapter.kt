/*
 * Listens to the preview player of its ThumbsSeekDataProvider owner. When that player becomes
 * ready, it retries the owner's pending seek under the owner's lock. When a frame renders, it ends
 * the loading state once and reports a result for the selected index.
 */
package app.resources2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.media3.common.Player
import androidx.media3.common.Timeline

public class PlayerListenerAdapter(public val owner: ThumbsSeekDataProvider) : Player.Listener {
  public override fun onPlaybackStateChanged(playbackState: Int) {
    if (playbackState == Player.STATE_READY) {
      // The owner's getThumbnail and detachSurface use the same lock, so pendingPositionMs is not
      // changed mid-check.
      synchronized(owner.lock) {
        owner.seekToPendingPosition()
      }
    }

  }

  public override fun onRenderedFirstFrame() {
    if (!owner.firstFrameRendered) {
      owner.firstFrameRendered = true
      owner.loadingStateListener?.setLoadingState(false)
    }

    if (!owner.thumbInfos.isEmpty()) {
      val player: Player = owner.thumbPlayer!!
      val window: Timeline.Window = Timeline.Window()
      player.getCurrentTimeline().getWindow(player.getCurrentMediaItemIndex(), window)
      // For example, a window start of 1,000,000 ms plus a position of 20,000 gives 1,020,000, the
      // same scale as item start times.
      val positionMs: Long = window.windowStartTimeMs + player.getCurrentPosition()

      // The item that covers the position of the rendered frame
      val info = owner.thumbInfos.firstOrNull { item ->
        val startMs: Long? = item.startTimeMs
        startMs != null && startMs <= positionMs && positionMs < startMs + item.durationMs
      }

      var bitmap: Bitmap? = null
      // Only blocked or hidden items get the placeholder bitmap; otherwise null is reported.
      if (info != null && (info.isBlocked || info.isHidden)) {
        bitmap = (owner.placeholderDrawable.value as Drawable).toBitmap()
      }

      owner.resultCallback?.onThumbnailLoaded(bitmap, owner.selectedIndex)
    }
  }
}
