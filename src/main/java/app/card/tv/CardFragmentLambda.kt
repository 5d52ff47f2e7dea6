/*
 * Bundles three callbacks into one function object: kind picks the body, and value1 and value2
 * carry its captured values. Every kind returns Unit. Kind 0 handles login states for
 * CardActivityTV, kind 1 runs an OK or cancel action from a button index, and any other kind sets
 * up a remote device from a game pad dialog. Each cast throws if the values passed do not match
 * the kind.
 */
package app.card.tv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.OpenCardAction
import app.gaming.ui.ChooseGamePadDialog
import app.login2.LoadState
import app.device2.DeviceSection
import app.gaming.ui.setupRemoteDevice
import app.resources11.ResourceIds
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import kotlinx.coroutines.launch

/** Several small callbacks merged into one function object; [kind] selects which one runs. */
class CardFragmentLambda(
    val kind: Int,

    val value1: Any,
    val value2: Any?,
) : (Any?) -> Any? {
    override fun invoke(t: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = value1 as CardActivityTV
                val savedInstanceState = value2 as Bundle?
                val loginState = t as LoadState
                // While login is unsettled, progress is scheduled. On a fresh start, complete
                // states add the card fragment once; on a restored start only the progress is
                // hidden, because the fragment manager restores the old fragment. LOGIN_ERROR and
                // UNREGISTERED close the activity.
                when (loginState) {
                    LoadState.UNCONFIGURED, LoadState.STOPPED, LoadState.LOGIN_IN_PROGRESS -> {
                        activity.progressBar.scheduleShow()
                    }
                    LoadState.GUEST_COMPLETE, LoadState.LOGIN_COMPLETE -> {
                        if (savedInstanceState == null) {
                            activity.progressBar.scheduleShow()
                            val intent = activity.intent
                            val existingCardFragment = activity.supportFragmentManager.findFragmentByTag("card-fragment-tag")
                            // The tag lookup keeps repeated complete states from adding a second
                            // card fragment, though progress is still scheduled.
                            if (existingCardFragment == null) {
                                if (intent == null) {
                                    activity.finishAfterTransition()
                                } else {
                                    val params = intent.getBundleExtra("com.alrelio.raltetro.ui.card.tv.params")
                                    val feedItem: FeedItem? = params?.getParcelable("com.alrelio.raltetro.ui.card.tv.feedItem")
                                    val openCardAction = OpenCardAction()
                                    openCardAction.feedItem = feedItem
                                    Analytics.track(openCardAction)

                                    // Items with series data get ProgramCardFragment, and all
                                    // others, including a missing item, get RecordingCardFragment;
                                    // both receive the intent's params bundle as arguments.
                                    val cardFragment: Fragment = if (feedItem != null && feedItem.hasSeriesData()) {
                                        ProgramCardFragment()
                                    } else {
                                        RecordingCardFragment()
                                    }
                                    cardFragment.arguments = params

                                    activity.supportFragmentManager.beginTransaction()
                                        .setReorderingAllowed(true)
                                        .add(ResourceIds.cards_container, cardFragment, "card-fragment-tag")
                                        .commit()
                                }
                            }
                        } else {
                            activity.progressBar.hideImmediately()
                        }
                    }
                    LoadState.LOGIN_ERROR, LoadState.UNREGISTERED -> {
                        activity.finishAfterTransition()
                    }
                    // The other states do not concern the card.
                    else -> {}
                }
                return Unit
            }
            1 -> {
                val okAction = value1 as () -> Any?
                val cancelAction = value2 as () -> Any?
                if (t as Int == 0) okAction() else cancelAction()
                return Unit
            }
            else -> {
                val chooseGamePadDialog = value1 as ChooseGamePadDialog
                val device = value2 as DeviceSection.RouteDevice<*>
                t as View
                // The view argument is only cast. The setup runs in the dialog's lifecycle scope,
                // so it stops with the dialog, and its failures go to the dialog's exception
                // handler.
                chooseGamePadDialog.lifecycleScope.launch(chooseGamePadDialog.exceptionHandler) {
                    chooseGamePadDialog.setupRemoteDevice(device)
                }
                return Unit
            }
        }
    }
}
