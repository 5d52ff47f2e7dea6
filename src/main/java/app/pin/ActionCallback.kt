/*
 * Wraps several unrelated callbacks in one function that takes a single nullable value, choosing
 * the action by the integer type. Each case casts both target and value to the types it expects. A
 * mismatched type and target therefore fails with a ClassCastException only when invoke runs, not
 * when the callback is built. The default branch reacts to login load states on a TV activity.
 */
package app.pin

import android.view.View
import app.contracts.ContextCheck
import app.gaming.GamingSingleton
import app.gaming.ui.ChooseGamePadDialog
import app.login2.LoadState
import app.login2.LoginStateManager
import app.resources11.ResourceIds
import app.ui.home.newFragment
import com.alrelio.raltetro.ui.home.tv.AvenueActivityTV
import com.alrelio.raltetro.ui.home.tv.HomeGridPresenter
import com.alrelio.raltetro.ui.player.PlayerActivity2

class ActionCallback(private val type: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                target as PinCodeDialogFragment
                // The dialog gets the PIN as entered; a null or non-String value fails at this
                // cast.
                target.onPinSubmitted(value as String)
            }
            1 -> {
                // Room's hand-over of its connection, set apart in ActionCallbackMergedParts.
            }
            2 -> {
                target as PlayerActivity2
                // A non-null value sets bit 1 and null clears it, and the other bits are kept. For
                // example, flags 6 become 7 when set, and 7 becomes 6 when cleared.
                if (value as ContextCheck? != null) {
                    target.player.setFlags(target.player.getFlags() or 1)
                } else {
                    target.player.setFlags(target.player.getFlags() and 1.inv())
                }
            }
            3 -> {
                target as () -> Unit
                // The lambda runs only on true; a null value fails the cast.
                if(value as Boolean) target.invoke()
            }
            4 -> {
                target as ChooseGamePadDialog
                // The clicked View is only cast and not used, and the dialog must be attached for
                // requireActivity to return its activity.
                value as View
                GamingSingleton.openGamepadSettings(target.requireActivity())
            }
            else -> {
                target as AvenueActivityTV
                val state = value as LoadState?
                when (state) {
                    // These states stop observing the login state before finishing, so later
                    // emissions do not reach an activity that is closing.
                    LoadState.ACCOUNT_EXPIRED, LoadState.EMPTY_USERDATA, LoadState.EMPTY_PACKAGES -> { LoginStateManager.stateLiveData.removeObservers(target); target.finishAfterTransition() }
                    LoadState.COMPLETE, LoadState.PARTIAL -> {
                        val fragments = target.supportFragmentManager.fragments
                        // The grid is added only while the activity has no fragments, so repeated
                        // COMPLETE or PARTIAL emissions do not add it again. The tag falls back to
                        // "avenue" when avenueKey is null.
                        if (fragments.isEmpty()) {
                            target.hideProgress()
                            val tag = target.avenueKey ?: "avenue"
                            if (target.supportFragmentManager.findFragmentByTag(tag) == null) {
                                // commitAllowingStateLoss lets the add proceed even after the
                                // activity has saved its state.
                                target.supportFragmentManager.beginTransaction().add(ResourceIds.fragment_container, HomeGridPresenter.newFragment(target.avenueImageUrl, target.avenueKey, target.endpoint, target.feedItem, target.options ), tag).commitAllowingStateLoss()
                            }
                            target.invalidateOptionsMenu()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
