package app.bridge

import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2
import com.alrelio.player.ui.PlayerControlsView
import com.alrelio.updater.googleplay.AppUpdateController

/** Single-argument callback; [kind] selects which of the bundled handlers runs on [target]. */
class ActionHandler(@JvmField val kind: Int, @JvmField val target: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {

  /**
   * Every kind other than 0 to 4 runs the update handler in the else branch.
   */
  override fun invoke(argument: Any?): Any? {
    when (kind) {
      1 -> {
        val view = target as PlayerControlsView
        val audioTrack = argument as AudioTrack
        view.player?.selectAudioTrack(audioTrack)
        val listener = view.listener
        if (listener != null) {
          val trackName = audioTrack.name
          // The title is null when there is no player or no current media.
          val title = view.player?.getCurrentMedia()?.getTitle()
          // The index falls back to 0 when there is no player or no current media.
          val index = view.player?.getCurrentMedia()?.index ?: 0
          listener.onAudioTrackSelected(index, trackName, title)
        }
        return Unit
      }
      else -> {
        val updater = target as AppUpdateController
        val info = argument as com.google.android.play.core.appupdate.AppUpdateInfo
        if (info.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE) {
          val log = timber.log.Timber.Forest
          log.i("Update available")
          // An immediate update is allowed when forced or when the update is at least 7 days stale
          val immediateAllowed = updater.isReady() || (info.clientVersionStalenessDays() ?: -1) >= 7
          var updateType: Int? = null
          // Type 1 is preferred, and type 0 is the fallback when type 1 is not allowed or not
          // offered.
          if (immediateAllowed && info.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(1))) {
            updateType = 1
          } else if (info.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(0))) {
            updateType = 0
          }
          if (updateType != null) {
            // Stored before starting the flow, so it stays set even if starting throws.
            updater.pendingVersionCode = updateType
            try {
              updater.appUpdateManager.startUpdateFlow(info, updater.activity, com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(updateType))
            } catch (exception: Exception) {
              // Failures are logged and not rethrown.
              timber.log.Timber.Forest.e(exception, "Failed to start UpdateFlow")
            }
          } else {
            log.i("Update not allowed")
          }
        } else {
          timber.log.Timber.Forest.i("Update not available")
        }
        return Unit
      }
    }
  }
}

/** The controls' callback, under the name the audio-track branch reads it by. */
private val PlayerControlsView.listener: PlayerControlsView.PlayerControlsCallback? get() = callback

/** An audio track choice reaches the controls' callback as a track selection: the item's index, the track's name and the item's title. */
private fun PlayerControlsView.PlayerControlsCallback.onAudioTrackSelected(index: Int, trackName: String, title: String?) =
  onTrackSelected(index, trackName, title.orEmpty())

/** The item the player plays. */
private fun Player2.getCurrentMedia(): Player2.DrmInfo? = currentMediaItem

private fun Player2.DrmInfo.getTitle(): String? = title

/** A player holds one item at a time (no queue), so the item it plays stands at index 0. */
private val Player2.DrmInfo.index: Int get() = 0
