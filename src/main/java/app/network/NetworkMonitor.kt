/*
 * Network callback that, when a network becomes available, compares the device's local IP address
 * with the host the current EventSocket is bound to. When the two differ, it stops that socket and
 * starts a new one on the new address. Both callbacks launch coroutines on the main dispatcher,
 * and network loss launches an empty one.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.network2.IpAddressHelper
import app.socket.EventSocket
import app.socket.SocketConfig
import app.util.RandomUtils
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

public open class NetworkMonitor(context: Context, public val config: SocketConfig, public val types: List<Int>) : ConnectivityManager.NetworkCallback(), CoroutineScope {
  public val connectivityManager: ConnectivityManager

  public val lockObj: Any

  public var registered: Boolean = false

  init {
    // Each configured type is mapped to a network type code; the mapped list is not kept.
    val networkTypes: ArrayList<Int> = ArrayList()
    for (type in types) {
      // Types outside 0 to 4 map to null and are skipped.
      val mapped: Int? = when (type) {
        0 -> 0
        1 -> 1
        2 -> 7
        3 -> 9
        4 -> 17
        else -> null
      }
      if (mapped != null) {
        networkTypes.add(mapped)
      }
    }
    this.lockObj = Any()
    this.connectivityManager = RandomUtils.getConnectivityManager(context)
  }

  /**
   * A new Job is created on every read, so each launch gets its own parent job and there is no
   * shared job for cancelling the launched coroutines together.
   */
  public override val coroutineContext: CoroutineContext get() {
    val job: CompletableJob = Job()
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    return job + mainDispatcher
  }

  public override fun onAvailable(network: Network) {
    launch {
      // Restart the socket session when the device address differs from the one it is bound to.
      val current: EventSocket? = EventSocket.current
      val hostString: String? = current?.address?.hostString
      val appContext: Context = config.context
      var ipAddress: String? = null
      // Any failure while looking up the address leaves ipAddress null, and a null address skips
      // the restart entirely.
      try {
        ipAddress = IpAddressHelper.getLocalIpAddress(appContext)
      } catch (e: Throwable) {
      }
      if (ipAddress != null && hostString != ipAddress) {
        val previous: EventSocket? = EventSocket.current
        // The old socket is stopped and cleared before the new one starts; if startWithRetry
        // throws, current ends up null.
        if (previous != null) {
          previous.stop()
          EventSocket.current = null
        }
        var session: EventSocket? = null
        try {
          session = EventSocket.Connector.startWithRetry(10, ipAddress)
        } catch (e: Throwable) {
        }
        EventSocket.current = session
      }
    }
  }

  public override fun onLost(network: Network) {
    launch {
      // The configuration has no work to do when the network is lost.
    }
  }
}
