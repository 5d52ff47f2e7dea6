/*
 * Supplies seek positions and thumbnails for a Leanback seek bar. It runs a second ExoPlayer on
 * the main player's current media item at the lowest bitrate and seeks it to each requested
 * timestamp, rendering onto a caller-supplied SurfaceView. getSeekPositions builds the timestamp
 * array and the preview player. getThumbnail records a pending position, and PlayerListenerAdapter
 * finishes the seek once the player is ready and reports the frame. setSurface must come before
 * getSeekPositions, and reset releases the player.
 */
package app.resources2

import android.content.Context
import android.view.SurfaceView
import androidx.leanback.widget.PlaybackSeekDataProvider
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.LazySupplier
import com.alrelio.player.common.Player2
import com.alrelio.player.exoplayer.PlayerExoplayer
import tv.ui.ViewSupplier
import androidx.media3.common.Player

public class ThumbsSeekDataProvider(
  public val context: Context,
  public val playerExoplayer: PlayerExoplayer,
  public val itemsProvider: () -> List<Player2.DrmInfo.TestSeSeeker>,
) : PlaybackSeekDataProvider() {
  /**
   * Reported with each thumbnail; getSeekPositions and detachSurface reset it to 0.
   */
  public var selectedIndex: Int = 0
  public var resultCallback: PlaybackSeekDataProvider.ResultCallback? = null
  public var surfaceView: SurfaceView? = null
  public var loadingStateListener: ThumbsLoadingListener? = null
  public var firstFrameRendered: Boolean = false
  /**
   * Built once from the first qualifying duration and offset, then reused until the object is
   * discarded.
   */
  public var thumbTimestamps: LongArray? = null
  public var thumbPlayer: ExoPlayer? = null
  public val lock: Any = Any()
  /**
   * -1 means no seek is pending; seekToPendingPosition clears it once the player sits at that
   * position.
   */
  public var pendingPositionMs: Long = -1L
  /**
   * Filled only for live streams and reread on each getSeekPositions call.
   */
  public var thumbInfos: List<Player2.DrmInfo.TestSeSeeker> = emptyList()
  public val playerListener: PlayerListenerAdapter = PlayerListenerAdapter(this)
  public val placeholderDrawable = lazy(ViewSupplier(7, this))

  public fun a(): Int {
    return 6
  }

  public override fun getSeekPositions(): LongArray? {
    var durationMs: Long = this.playerExoplayer.durationMs()
    var offsetMs: Long = 0L
    if (durationMs > 0L) {
      if (!this.playerExoplayer.isLive()) {
        val progress = this.playerExoplayer.progressHelper() as PlayerExoplayer.ExoProgressHelper
        progress.refresh()
        if (progress.getDurationLeft() > 0L || progress.getBufferedLength() > 0L) {
          val durationLeft: Long = progress.getDurationLeft()
          val end: Long = progress.position - progress.startTime + durationLeft
          // Example: position 300,000, startTime 0, durationLeft 600,000 and buffered 30,000 give
          // end 900,000, so the duration becomes min(930,000, duration minus positionOffset).
          durationMs = Math.min(progress.getBufferedLength() + end, durationMs - progress.positionOffset)
          offsetMs = progress.positionOffset
        }
      }

      // A duration of zero or less, or under 60 seconds, returns null, so no thumbnails are
      // offered.
      if (durationMs >= 60000L) {
        var timestamps: LongArray? = this.thumbTimestamps
        if (timestamps == null) {
          // One thumbnail every 10 seconds
          val count: Int = (durationMs / 10000).toInt()
          timestamps = LongArray(count)
          this.thumbTimestamps = timestamps
          for (i in 0 until count) {
            timestamps[i] = i * 10000 + offsetMs
          }
        }

        var player: ExoPlayer? = this.thumbPlayer
        if (player == null) {
          // The preview player shares the main player's media source factory and playback looper.
          player = ExoPlayer.Builder(this.context)
            .setMediaSourceFactory(this.playerExoplayer.mediaSourceFactory!!)
            .setPlaybackLooper(this.playerExoplayer.playbackThread!!.getLooper())
            .build()
          this.thumbPlayer = player
          player.addListener(this.playerListener)
          player.setMediaItem(this.playerExoplayer.player!!.getCurrentMediaItem()!!)
          // Forces the lowest bitrate and disables track type 1 to keep the preview player light.
          player.setTrackSelectionParameters(
            player.getTrackSelectionParameters().buildUpon().setForceLowestBitrate(true).setTrackTypeDisabled(1, true).build()
          )
          player.setPlayWhenReady(false)
          player.prepare()
        }

        this.thumbInfos = if (this.playerExoplayer.isLive()) this.itemsProvider.invoke() else emptyList()
        this.firstFrameRendered = false
        this.loadingStateListener?.setLoadingState(true)

        synchronized(this.lock) {
          this.selectedIndex = 0
          this.pendingPositionMs = -1L
          // setSurface() must have set a surface before getSeekPositions(), or this throws.
          player.setVideoSurfaceView(this.surfaceView!!)
          // The preview starts at the main player's current position, with any stale pending seek
          // cleared.
          player.seekTo(this.playerExoplayer.player!!.getCurrentPosition())
        }

        return timestamps
      }
    }

    return null
  }

  public override fun getThumbnail(index: Int, callback: PlaybackSeekDataProvider.ResultCallback) {
    // getSeekPositions() must have returned a non-null array first, and index must lie within it.
    val positionMs: Long = this.thumbTimestamps!![index]
    synchronized(this.lock) {
      this.selectedIndex = index
      this.pendingPositionMs = positionMs
      // If the player is not ready, the seek waits until PlayerListenerAdapter sees STATE_READY.
      this.seekToPendingPosition()
    }
  }

  public override fun reset() {
    // Detaches the surface before release; a later getSeekPositions() builds a new player but keeps the cached
    // timestamps.
    this.detachSurface()
    this.thumbPlayer?.release()

    this.thumbPlayer = null
    this.surfaceView = null
    this.resultCallback = null
  }

  /**
   * Leaves the player alive, so a later getSeekPositions can attach a surface again.
   */
  public fun detachSurface() {
    synchronized(this.lock) {
      this.selectedIndex = 0
      this.pendingPositionMs = -1L
      this.thumbPlayer?.setVideoSurfaceView(null)
    }
  }

  public fun setLoadingListener(listener: ThumbsLoadingListener?) {
    this.loadingStateListener = listener
  }

  public fun setSurface(surfaceView: SurfaceView?, callback: PlaybackSeekDataProvider.ResultCallback) {
    this.surfaceView = surfaceView
    this.resultCallback = callback
  }

  /**
   * Callers hold lock, and thumbPlayer must be non-null. After issuing a seek, the method returns
   * with the position still pending, so the next ready state re-checks and clears it.
   */
  public fun seekToPendingPosition() {
    val player: ExoPlayer = this.thumbPlayer!!
    val positionMs: Long = this.pendingPositionMs
    if (positionMs >= 0L && player.getPlaybackState() == Player.STATE_READY) {
      if (player.getCurrentPosition() != positionMs) {
        player.seekTo(positionMs)
        return
      }
      this.pendingPositionMs = -1L
    }
  }
}
