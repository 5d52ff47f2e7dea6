/*
 * Serves as a no-argument callback whose behavior depends on the runtime type of value. For a
 * FeedItemLocationContext, it logs a launch-game swipe event and then starts playback off the main
 * thread. Any other value is cast to a Ref.BooleanRef, and a false flag pops the back stack.
 */
package app.gaming

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.analytics.SwipeAction
import app.di.FailureForwarder
import app.personaldata.sync.RequestCache
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.PlayingStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GamingCallback(
        private val activity: FragmentActivity,
        private val value: Any?,
        ) : () -> Unit {
    override fun invoke() {
        when (value) {
            is FeedItemLocationContext? -> {
                Analytics.trackEvent(SwipeAction(Analytics.ConsentAction.launchGame).apply {
                    feedItem = value?.feedItem
                    location = value?.locationRef
                })
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    val forwarder = FailureForwarder.getInstance()
                    val assetId = value!!.feedItem.id
                    // The last played status comes from the RequestCache snapshot, keyed by the
                    // feed item id; a null id or a missing entry leaves profile null.
                    val status = if (assetId == null) null else (forwarder.target as RequestCache).snapshot()[assetId] as PlayingStatus?
                    val profile = status?.lastPlayedProfile
                    // play returns false on every failure path, so the error coroutine is launched
                    // back on the lifecycle scope's default main dispatcher.
                    if (!GamingSingleton.play(activity, value, profile)) {
                        activity.lifecycleScope.launch { ShowErrorCoroutine(activity, null).invokeSuspend(Unit) }
                    }
                }
            }
            else ->
                if (!(value as Ref.BooleanRef).element) {
                    activity.supportFragmentManager.popBackStackImmediate()
                }
        }
    }
}
