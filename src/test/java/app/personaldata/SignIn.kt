package app.personaldata

import android.os.Looper
import app.core.MainApplication
import app.diamond.CallbackProvider
import app.diamond.DeviceSession
import app.diamond.DiamondProviders
import app.dms.session.DmsSettingsManager
import app.repository.DeviceRegistrationRepository
import app.repository.RequestResult
import com.alrelio.raltetro.auth.RegisterBody
import com.alrelio.raltetro.auth.toMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/**
 * What a login leaves, until the host has its login step: the account's device registration, kept
 * as the sign-in screen keeps it, then the bootstrap's DMS settings and endpoint catalogue.
 */
fun signIn(backend: BackendStub, login: String, password: String) = onMainLooper {
    val app = MainApplication.instance
    val repository = DeviceRegistrationRepository(app, DiamondProviders.INSTANCE, backend.baseUrl() + "/reg")
    val result = repository.registerDevice(login, password, RegisterBody("Test", "Robolectric", "android", "15", "1"))
    val credentials = (result as RequestResult.Success).response!!.body()!!.toMap()
    val session = DeviceSession.getInstance(app)
    session.runUnregistered({ CallbackProvider(0, session, credentials)() as Int }, false)
    check(DmsSettingsManager.getOrCreate(app).requestSection("startup").success)
    check(DmsSettingsManager.getOrCreate(app).discoverEndpoints().success)
}

/** Runs [block] off the main thread while the main looper turns, as the app's answers come back on it. */
fun <T> onMainLooper(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    settle { result.isCompleted }
    return runBlocking { result.await() }
}

/** Runs the main looper until the personal-data calls, answered on it, are done. */
fun settle(millis: Long = 20_000, until: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!until() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
