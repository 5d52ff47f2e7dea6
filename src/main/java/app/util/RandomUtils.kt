/*
 * Fetches the connectivity system service from a context, cast to ConnectivityManager.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager

object RandomUtils {
    @JvmStatic
    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
