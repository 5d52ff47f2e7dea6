/*
 * Runs a WebSocket server on a random port. It tracks connected peers and their hosts, dispatches
 * JSON messages by their "event" field to registered callbacks, and acknowledges every message to
 * all connections. Connector.startWithRetry starts the server and blocks on a latch, released by
 * onStart or by an onError without a connection, then retries on a fresh port after a bind
 * failure. connectedPeers is filled from CONNECTED messages and pruned in onClose. Opening and
 * closing connections add and remove their host name in UpnpManager's ssdpSearch entries.
 */
package app.socket

import org.java_websocket.WebSocket as d_2
import org.java_websocket.handshake.ClientHandshake
import java.net.BindException
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import kotlin.random.Random
import org.json.JSONObject
import org.java_websocket.server.WebSocketServer as a_2
import app.network.ContextAdapter
import app.upnp.UpnpManager

class EventSocket(address: InetSocketAddress) : a_2(address) {
    interface EventCallback {
        fun onEvent()
    }

    class Connector {
        companion object {
            fun startWithRetry(maxRetryCount: Int, ipAddress: String): EventSocket {
                // nextInt excludes its upper bound, so ports run from 1024 to 65534.
                val port = Random.nextInt(1024, 65535)
                val socket = EventSocket(InetSocketAddress(ipAddress, port))
                try {
                    // The server thread may only be started once; start() refuses a second start.
                    socket.start()
                    // Waits until the server thread has either bound or failed.
                    socket.startLatch.await()
                    (socket.startError as? BindException)?.let { throw it }
                } catch (e: BindException) {
                    // Each retry picks a new random port. With maxRetryCount 2 there are up to
                    // three attempts before the last BindException propagates. Other start errors
                    // do not throw here, and the socket is returned.
                    if (maxRetryCount > 0) {
                        return startWithRetry(maxRetryCount - 1, ipAddress)
                    }
                    throw e
                }
                return socket
            }
        }
    }

    companion object {
        var current: EventSocket? = null
        var store: ContextAdapter? = null
    }

    /**
     * Each pair fires its callback for every message whose event matches, and one event may have
     * several callbacks.
     */
    val listeners = ArrayList<Pair<SocketEvent, EventCallback>>()
    /**
     * Maps the payload of a CONNECTED message to the sender's address, in insertion order; it is
     * accessed under its own lock.
     */
    val connectedPeers = LinkedHashMap<String, InetSocketAddress>()
    /**
     * Counted down by onStart or by an error without a connection, which unblocks startWithRetry.
     */
    private val startLatch = CountDownLatch(1)
    /**
     * Written before the latch is released, so the waiting thread sees the failure.
     */
    @Volatile private var startError: Exception? = null

    /** Forgets the peer of a closed connection. */
    public override fun onClose(conn: d_2, code: Int, reason: String?, remote: Boolean) {
        // A connection with no remote address leaves both the peers and the UPnP entries
        // untouched.
        val socketAddress = conn.remoteSocketAddress ?: return
        synchronized(connectedPeers) {
            // Removes only the first entry that points at this address.
            connectedPeers.entries.find { it.value == socketAddress }?.let {
                connectedPeers.remove(it.key)
            }
        }
        UpnpManager.getInstance(Unit).ssdpSearch.entries.remove(socketAddress.hostName)
    }

    /** Dispatches an incoming message and acknowledges it to every connection. */
    public override fun onMessage(conn: d_2, message: String?) {
        if (message == null) return
        try {
            val romoteAddr = conn.remoteSocketAddress
            if (romoteAddr != null) {
                val json = JSONObject(message)
                val event = json.get("event") as? String

                if (event == SocketEvent.CONNECTED.wireName()) {
                    // A missing payload throws and is swallowed. A non-string payload returns from
                    // onMessage, so no listener runs and no acknowledgment is sent.
                    val payload = json.get("payload") as? String ?: return
                    // A repeated payload replaces the earlier address.
                    synchronized(connectedPeers) { connectedPeers[payload] = romoteAddr }
                }

                for ((listenedEvent, callback) in listeners) {
                    if (event == listenedEvent.wireName()) {
                        // Throws when the message carries no payload.
                        json.get("payload")
                        callback.onEvent()
                    }
                }
            }
        } catch (th: Throwable) {
            // Do nothing.
        }
        // Runs even when parsing or dispatch failed, echoing the raw message to every connection
        // that the server holds.
        connections.forEach { ws ->
            JSONObject().apply {
                put("event", SocketEvent.ACKNOWLEDGMENT.wireName())
                // The raw message is sent back as a string payload, which JSONObject escapes when
                // serialised.
                put("payload", message)
            }.also { ws.send(it.toString()) }
        }
    }

    /** Registers the host of a newly opened connection. */
    public override fun onOpen(conn: d_2, handshake: ClientHandshake?) {
        conn.remoteSocketAddress?.let {
            UpnpManager.getInstance(Unit).ssdpSearch.entries.add(it.hostName)
        }
    }

    public override fun onError(conn: d_2?, ex: Exception?) {
        // An error without a connection is treated as a server-level failure, such as failing to
        // bind the port.
        if (conn == null) {
            startError = ex
            startLatch.countDown()
        }
    }

    public override fun onStart() {
        startLatch.countDown()
    }
}
