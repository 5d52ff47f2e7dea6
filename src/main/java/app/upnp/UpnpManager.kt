/*
 * Holds the shared UPnP discovery state: an SSDP client, a Retrofit client for descriptions, a
 * concurrent cache of devices keyed by UDN, and registered listeners. Discovered devices enter the
 * cache off the main thread. A handler on the main looper then calls each listener.
 */
package app.upnp

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.common.SingletonHolder
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit
import ssdp.discovery.SsdpClient
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

internal const val MSG_DEVICE_ADDED = 1
internal const val MSG_DEVICE_REMOVED = 2

class UpnpManager : CoroutineScope {

    /**
     * The getter builds a new SupervisorJob on every access, so coroutines launched in this scope
     * get no common parent job.
     */
    override val coroutineContext: CoroutineContext get() = SupervisorJob() + Dispatchers.IO

    interface DeviceListener {

        fun onDeviceAdded()
        fun onDeviceRemoved()
    }

    companion object : SingletonHolder<UpnpManager, Unit>({ UpnpManager() })

    val ssdpSearch = SsdpClient(this)

    val listeners = mutableListOf<DeviceListener>()

    val descriptionApi: UpnpDescriptionApi
    val devicesByUdn = ConcurrentHashMap<String, UpnpDevice>()
    val handler: Handler

    init {
        descriptionApi = Retrofit.Builder()
            .baseUrl("https://www.google.com/")
            .addConverterFactory(
                TikXmlConverterFactory.create(
                    TikXml.Builder()
                        .exceptionOnUnreadXml(false)
                        .build()
                )
            )
            .build()
            .create(UpnpDescriptionApi::class.java)

        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                listeners.forEach {
                    when (msg.what) {
                        MSG_DEVICE_ADDED -> {
                            // The cast only checks the payload type; listeners are called without
                            // the device.
                            msg.obj as UpnpDevice
                            it.onDeviceAdded()
                        }
                        MSG_DEVICE_REMOVED -> {
                            msg.obj as UpnpDevice
                            it.onDeviceRemoved()
                        }
                    }
                }
            }
        }
    }
}
