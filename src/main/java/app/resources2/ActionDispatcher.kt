/*
 * Routes a one-argument callback to one of several actions chosen by caseIndex, casting target and
 * input to the types that branch expects. The branches launch a debug update coroutine, close the
 * activity, select a subtitle track, publish connectivity, toggle a radio view, run a no-argument
 * action, or handle an event on the hubs activity. A target or input that does not match the
 * branch throws ClassCastException at the cast.
 */
package app.resources2

import app.content2.ClearDialogRefListener
import app.dialogs.hideFragmentKeyboard
import app.home.ConfirmDialogBuilder
import app.home.Event
import app.login2.LoginError
import app.player3.CombinedVisibilityLiveData
import app.resources11.DrawableIds
import app.resources11.StringIds2
import app.ui.clicks.setVisible
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.parentalcontrol.tv.PinCodeConfirmationFragmentTV
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.player.tv.RadioView
import com.alrelio.player.common.SubtitlesTrack
import com.alrelio.player.exoplayer.DebugViewHelper
import com.alrelio.player.ui.PlayerControlsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.service.AppSettings as NetworkMonitor

/**
 * Any caseIndex other than 0 to 5 falls to the last branch, so target must then be a HubsActivity.
 */
public class ActionDispatcher(public val caseIndex: Int, public val target: Any) : (Any?) -> Unit {
  public override fun invoke(input: Any?) {
    when (this.caseIndex) {
      0 -> {
        val helper: DebugViewHelper = this.target as DebugViewHelper
        (input as CoroutineScope).launch(Dispatchers.Main, block = DebugViewHelper.DebugUpdateCoroutine(helper))
      }
      1 -> {
        val fragment: PinCodeConfirmationFragmentTV = this.target as PinCodeConfirmationFragmentTV
        (input as String)
        // The input must be a String or the cast above throws; its value is ignored, and the
        // keyboard is hidden before the activity finishes.
        fragment.hideFragmentKeyboard()
        fragment.requireActivity().finishAfterTransition()
      }
      2 -> {
        val view: PlayerControlsView = this.target as PlayerControlsView
        val track: SubtitlesTrack = input as SubtitlesTrack
        view.player?.selectSubtitlesTrack(track)

        // The callback gets the track's subType, the label the player reports as selected after
        // the call above, and the requested label; with no player that middle value is null.
        val callback = view.callback
        if (callback != null) {
          callback.onCustomAction(track.subType, view.player?.getSelectedSubtitleTrack()?.label, track.label)
        }
      }
      3 -> {
        val liveData: CombinedVisibilityLiveData = this.target as CombinedVisibilityLiveData
        // A null status is treated as disconnected, so the live data gets false.
        val status: NetworkMonitor.NetworkStatus? = input as NetworkMonitor.NetworkStatus?
        liveData.setValue(status != null && status.isConnected)
      }
      4 -> {
        val fragment: PlayerFragment = this.target as PlayerFragment
        val visible: Boolean? = input as Boolean?
        val radioView: RadioView = fragment.radioViewLazy.value as RadioView
        // A null input throws NullPointerException here; reading radioViewLazy.value creates the
        // view on first use.
        radioView.setVisible(visible!!)
      }
      5 -> {
        val action: Function0<*> = this.target as Function0<*>
        (input as String)
        action.invoke()
      }
      else -> {
        val activity: HubsActivity = this.target as HubsActivity
        val event: Event<*> = input as Event<*>
        activity.dispatch(event)
      }
    }

  }

  /**
   * The screen is reset and the overlay hidden first; the toolbar and offline dialog are shown
   * only when no fragment is current; content refreshes and any error shows last.
   */
  private fun HubsActivity.dispatch(event: Event<*>) {
    resetScreen()
    getOverlayView().setVisible(false)
    if (currentFragmentTag == HubsActivity.FragmentTag.NO_FRAGMENT_TAG) {
      val toolbarLogo = getToolbarLogoView()
      if (toolbarLogo != null) {
        toolbarLogo.setLogo(DrawableIds.toolbar_logo, getString(StringIds2.s_app_name))
      }

      showToolbar(true, true)
      // Warn the user once the home screen is shown without a connection
      if (!isConnected()) {
        val builder: ConfirmDialogBuilder = ConfirmDialogBuilder(this)
        builder.setTitleRes(StringIds2.s_not_connected_popup_title)
        builder.setMessageRes(StringIds2.s_not_connected_popup_message)
        builder.setDismissListener(ClearDialogRefListener(this))
        // The dialog is stored on the activity, and the dismiss listener is given the activity.
        dialog = builder.show()
      }
    }

    refreshContent()
    // A null payload shows no error; a payload that is not a LoginError throws.
    val error: LoginError? = event.consume() as LoginError?
    if (error != null) {
      showError(error.message, error.code, false)
    }

  }
}
