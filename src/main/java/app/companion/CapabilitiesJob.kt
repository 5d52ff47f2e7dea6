/*
 * Suspends until the capabilities callback finishes. It builds that callback from the owner's
 * repository and the app's player view model, then starts it, and closes it through a handler if
 * the coroutine is cancelled.
 */
package app.companion

import app.device2.DeviceSection
import app.core.MainApplication
import app.companion.CastSessionManager as PelritecProfileRepository
import kotlinx.coroutines.suspendCancellableCoroutine

internal class CapabilitiesJob(
    @JvmField val owner: PelriTecInstance,
    @JvmField val request: DeviceSection
) {

    suspend fun run() =
        suspendCancellableCoroutine<Unit> { continuation ->
            (request as DeviceSection.CastRemoteDevice)
            val repository: PelritecProfileRepository = owner.profileRepository
            val callback = CapabilitiesCallback(continuation, repository, MainApplication.getInstance().playerViewModel
            ).also {
                it.start() }
            continuation.invokeOnCancellation(CastSessionCloseHandler(callback))
        }

}
