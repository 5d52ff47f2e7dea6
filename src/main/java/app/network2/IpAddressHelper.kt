/*
 * Returns the device's local IP address as text, or null. On API 23 and later, it takes the active
 * network from ConnectivityManager and checks its capabilities. For Wi‑Fi or Ethernet it returns
 * the first IPv4 link address, else the first address of any family. Any other transport gives
 * null. Older devices read the Wi‑Fi IPv4 integer from WifiManager and format it. Each early null
 * exit logs its reason through Logger2.
 */
package app.network2

import android.content.Context
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import java.net.Inet4Address
import app.events.Logger2
import app.util.RandomUtils

object IpAddressHelper {

    /**
     * Gets the LOCAL (Wi‑Fi/Ethernet) IP address, preferring IPv4, not the WAN/public one.
     * Works for API 23+; for older devices falls back to the WifiManager hack.
     */
    @JvmStatic
    fun getLocalIpAddress(context: Context): String? {
        // Preferred: API 23+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cm = RandomUtils.getConnectivityManager(context)
            val activeNetwork = cm.activeNetwork
            if (activeNetwork == null) {
                Logger2.instance.d("Cannot retrieve IP address, active network is null")
                return null
            }
            val caps : NetworkCapabilities? = cm.getNetworkCapabilities(activeNetwork)
            if (caps == null) {
                Logger2.instance.d("Cannot retrieve IP address, network capabilities is null")
                return null
            }

            when {
                // Wi‑Fi: find the IPv4 on the active LinkProperties, else take its first address
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    val linkProps : LinkProperties? = cm.getLinkProperties(activeNetwork)
                    val ipv4 = linkProps?.linkAddresses
                        ?.firstOrNull { it.address is Inet4Address }
                        ?.address
                        ?.hostAddress
                    if (ipv4 != null) {
                        return ipv4
                    }
                    // Null link properties or an empty address list fall through to the final
                    // null.
                    val firstAddress = linkProps?.linkAddresses?.firstOrNull()?.address
                    if (firstAddress != null) {
                        return firstAddress.hostAddress
                    }
                }

                // Ethernet: same lookup as for Wi‑Fi
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    val linkProperties : LinkProperties? = cm.getLinkProperties(activeNetwork)
                    val ipv4 = linkProperties?.linkAddresses
                        ?.firstOrNull { it.address is Inet4Address }
                        ?.address
                        ?.hostAddress
                    if (ipv4 != null) {
                        return ipv4
                    }
                    val firstAddress = linkProperties?.linkAddresses?.firstOrNull()?.address
                    if (firstAddress != null) {
                        return firstAddress.hostAddress
                    }
                }
            }

        } else {
            // Fallback for API 22-: use WifiManager
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // This returns IPv4 as an Int, convert it via Formatter
            val ipInt = wifiInfo.ipAddress
            // 0 means no IPv4 address is assigned, which is treated as not connected.
            if (ipInt == 0) {
                Logger2.instance.d("Cannot retrieve IP address, Wi-Fi is not connected")
                return null
            }

            return Formatter.formatIpAddress(ipInt)

        }
        // Reached for cellular or other transports, or when Wi‑Fi or Ethernet link properties give
        // no address.
        return null
    }
}
