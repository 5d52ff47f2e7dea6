package app.startup

import app.diamond.DeviceSession
import app.diamond.GuestRegistrationListener
import app.diamond.GuestRegistrationService
import app.repository.RequestResult
import host.StartApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The guest registration's error paths: without a service URL the listener gets REG004 and nothing
 * is asked; only a 200 with a body counts as a registration, any other answer is an error naming its code.
 */
@RunWith(StartApp.Runner::class)
class GuestRegistrationTest {
    @Test
    fun refusedRegistrationsAreReportedWithTheirCodes() = runBlocking {
        val codes = mutableListOf<String>()
        val context = RuntimeEnvironment.getApplication()
        DeviceSession.getInstance(context).callback = null
        GuestRegistrationService.registerGuest(context, object : GuestRegistrationListener {
            override fun onCredentials(title: String, code: String) { codes += code }
            override fun onError() { codes += "started" }
        })
        assertEquals(listOf("REG004"), codes)

        val backend = BackendStub.start(0)
        try {
            assertTrue(GuestRegistrationService.fetchGuestRegistration(backend.baseUrl() + "/guest?deviceid=d1") is RequestResult.Success)
            val refused = GuestRegistrationService.fetchGuestRegistration(backend.baseUrl() + "/no-guest") as RequestResult.Error
            assertEquals("Invalid guest registration response with code 404", refused.error?.error?.message)
        } finally {
            backend.stop()
        }
    }
}
