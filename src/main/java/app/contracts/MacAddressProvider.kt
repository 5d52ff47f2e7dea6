package app.contracts

import android.content.Context

/**
 * A source of the device's MAC address; null when it has none to give.
 */
interface MacAddressProvider {
    fun getMacAddress(context: Context): String?
}
