package app.installreferrer

import android.app.Application
import android.content.ComponentName
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallReferrerClientTest {
    /** The store's referrer service on the Play Install Referrer library's binder stub: it answers with a referrer. */
    private class StoreService : IGetInstallReferrerService.Stub() {
        var askedFor: String? = null

        override fun c(request: Bundle): Bundle {
            askedFor = request.getString("package_name")
            return Bundle().apply { putString("install_referrer", "utm_source=store") }
        }
    }

    private val store = StoreService()

    /** The same service seen from another process: a plain binder that carries each call to it. */
    private val remote = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
            store.transact(code, data, reply, flags)
    }

    private fun connect(binder: IBinder): InstallReferrerClient {
        val client = InstallReferrerClient(RuntimeEnvironment.getApplication())
        val results = mutableListOf<Int>()
        client.connection = client.ReferrerServiceConnection(object : ReferrerCallback {
            override fun onSetupFinished(result: Int) {
                results += result
            }

            override fun onDisconnected() {}
        })
        client.connection.onServiceConnected(ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"), binder)
        assertEquals(listOf(0), results)
        return client
    }

    /** The login screen's install referrer: the client asks the store's service for the app's package through the library's proxy. */
    @Test
    fun theReferrerComesFromTheStoreInAnotherProcess() {
        val client = connect(remote)
        assertEquals("utm_source=store", client.fetchReferrer().installReferrer)
        assertEquals(RuntimeEnvironment.getApplication().packageName, store.askedFor)
    }

    @Test
    fun aServiceInTheSameProcessIsCalledDirectly() {
        val client = connect(store)
        assertEquals(store, client.service)
        assertEquals("utm_source=store", client.fetchReferrer().installReferrer)
    }
}
