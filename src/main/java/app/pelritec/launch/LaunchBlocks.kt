package app.pelritec.launch

import app.device2.Profile
import com.alrelio.pelritec.ui.PelritecStartingActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The blocks the start screen's dialog listeners launch in the activity's lifecycle scope; each
// runs the step of the same name. The listeners pass no completion (null), launch gives its own.

class AlreadyPlayingWaitRequest(
    private val activity: PelritecStartingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = alreadyPlayingWaitRequest(activity)
}

class ReconnectSessionAction(
    private val activity: PelritecStartingActivity,
    private val profile: Profile,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reconnectSessionAction(activity, profile)
}

class ErrorDelayCoroutine(
    private val activity: PelritecStartingActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PelritecErrorCoroutine.ErrorDelayCoroutine(activity).run()
}
