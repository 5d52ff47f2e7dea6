package ssdp.discovery

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.upnp.onDeviceAddedContinuation
import kotlin.concurrent.thread
import kotlinx.coroutines.launch

/**
 * Runs the client's searches off the main thread, repeating them, and hands each device found to
 * the UPnP manager, which reads its description.
 */
class SsdpHandler(private val client: SsdpClient, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            SsdpClient.MSG_SEARCH -> {
                thread(isDaemon = true, name = "ssdp-search") { client.search() }
                sendEmptyMessageDelayed(SsdpClient.MSG_SEARCH, client.searchIntervalMs)
            }
            SsdpClient.MSG_FOUND -> {
                val device = msg.obj as SsdpDevice
                client.upnpManager.launch { client.upnpManager.onDeviceAddedContinuation(device) }
            }
        }
    }
}
