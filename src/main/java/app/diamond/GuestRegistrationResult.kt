package app.diamond

import kotlinx.coroutines.CoroutineScope

/**
 * A suspend function object that returns GuestRegistrationService.fetchGuestRegistration for the
 * stored device id.
 */
class GuestRegistrationResult(
    private val deviceId: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        return GuestRegistrationService.fetchGuestRegistration(deviceId)
    }
}
