/*
 * Reacts to login LoadState changes and acts only when LoginStateManager reports a complete state.
 * For the activity, it registers the activity with the default EventBus once and then binds its
 * section. For the fragment, it acts only while the fragment is shown: with no avenues it loads
 * the hub if loadOnShow is set, otherwise it reloads the current avenue.
 */
package app.more.ui

import androidx.lifecycle.Observer
import com.alrelio.raltetro.ui.more.MoreActivity2
import app.content2.HomeAvenuesBaseFragment
import org.greenrobot.eventbus.EventBus
import app.login2.LoadState
import app.login2.LoginStateManager

// kind 0 observes the login state for a MoreActivity2, any other kind for a HomeAvenuesBaseFragment.
class StateObserver(private val kind: Int,
                    private val target: Any) : Observer<LoadState?> {
    override fun onChanged(state: LoadState?) {
        when (kind) {
            0 -> {
                val activity = target as MoreActivity2
                // A null state makes this cast throw.
                val loadState = state as LoadState

                if (LoginStateManager.isCompleteState(state = loadState)) {
                    val eventBus = EventBus.getDefault()
                    // Checks registration first because EventBus rejects registering the same
                    // subscriber twice.
                    if (!eventBus.isRegistered(activity)) {
                        eventBus.register(activity)
                    }
                    activity.bindSection()
                }
            }

            else -> {
                val fragment = target as HomeAvenuesBaseFragment
                val loadState = state as LoadState

                if (LoginStateManager.isCompleteState(
                        loadState
                    )
                ) {
                    if (!fragment.isHidden()) {
                        if (fragment.avenues.isEmpty()) {
                            if (fragment.loadOnShow) {
                                fragment.loadHub()
                            }
                        } else {
                            fragment.loadAvenue(fragment.avenue, false)
                        }
                    }
                }
            }
        }
    }
}
