package app.network

import app.service.AppSettings
import app.socket.EventSocket
import host.StartApp
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StartApp.Runner::class)
class WifiMonitorTest {
    /**
     * The network is watched while the process is started. When Wi-Fi goes away and comes
     * back (the system calls the registered network callbacks) the app's network status follows,
     * and the media-route plug-in starts the event socket on the Wi-Fi address, where a companion
     * that connects is recorded and acknowledged.
     */
    @Test(timeout = 120_000)
    fun wifiChangesReachTheNetworkStatusAndTheEventSocket() {
        val host = StartApp()
        val backend = host.start()
        host.act("wifi off")
        assertFalse(AppSettings.networkStatus.value!!.isConnected)
        host.act("wifi on")
        assertTrue(AppSettings.networkStatus.value!!.isConnected)
        val server = EventSocket.current!!
        try {
            assertEquals("127.0.0.1", server.address.hostString)
            val messages = LinkedBlockingQueue<String>()
            var client: WebSocketClient? = null
            for (attempt in 1..20) {
                val candidate = object : WebSocketClient(URI("ws://127.0.0.1:${server.port}")) {
                    override fun onOpen(handshake: ServerHandshake?) {}
                    override fun onMessage(message: String) { messages.add(message) }
                    override fun onClose(code: Int, reason: String?, remote: Boolean) {}
                    override fun onError(ex: Exception?) {}
                }
                if (candidate.connectBlocking(1, TimeUnit.SECONDS)) { client = candidate; break }
                Thread.sleep(100)
            }
            client!!
            client.send("""{"event":"connected","payload":"phone-1"}""")
            val ack = JSONObject(messages.poll(5, TimeUnit.SECONDS)!!)
            assertEquals("acknowledgment", ack.getString("event"))
            assertEquals(setOf("phone-1"), server.connectedPeers.keys)
            client.closeBlocking()
        } finally {
            server.stop(1000)
            backend.stop()
        }
    }
}
