package app.service

import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.MainApplication
import com.alrelio.raltetro.base.DiamondApplicationInitializer

/**
 * The process-wide network state, posted by MainApplication.updateNetworkStatus.
 */
object AppSettings : DefaultLifecycleObserver {
    enum class NetworkType { NONE, WIFI, ETHERNET, CELLULAR, OTHER }

    /**
     * The default status has no network and no internet.
     */
    data class NetworkStatus(
        val network: NetworkType = NetworkType.NONE,
        val isPayAsYou: Boolean = false,
        val hasInternet: Boolean = false,
    ) {
        val type: NetworkType get() = network
        val connectivity: NetworkType get() = network
        val connected: Boolean get() = hasInternet
        val isConnected: Boolean get() = hasInternet
        val online: Boolean get() = hasInternet
    }

    var connectivityManager: ConnectivityManager? = null
    var isMobileLayout: Boolean = true

    val networkStatusMutable = MutableLiveData<NetworkStatus>()
    val networkStatus: LiveData<NetworkStatus> get() = networkStatusMutable
    val networkStatusLiveData: LiveData<NetworkStatus> get() = networkStatusMutable
    val networkInfo: LiveData<NetworkStatus> get() = networkStatusMutable
    val liveData: LiveData<NetworkStatus> get() = networkStatusMutable
    val changes: LiveData<NetworkStatus> get() = networkStatusMutable
    val current: NetworkStatus? get() = networkStatusMutable.value

    val IS_OUT_OF_NETWORK: Boolean get() = isOffline()

    /**
     * Whether the app is a debuggable build.
     */
    @get:JvmName("isDebugBuildValue")
    val isDebugBuild: Boolean
        get() = DiamondApplicationInitializer.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isDebugBuild(): Boolean = isDebugBuild

    /**
     * Release builds show the generic error text instead of the technical cause.
     */
    fun shouldShowGenericError(): Boolean = !isDebugBuild

    fun resolve(status: NetworkStatus?): Boolean = status?.hasInternet == true

    fun isConnected(status: LiveData<NetworkStatus>): Boolean = resolve(status.value)

    fun isOffline(): Boolean = !isConnected(networkStatus)

    fun isNotConnected(): Boolean = isOffline()

    /** The conditions of the network state that screens ask about by key. */
    enum class Flag { OFFLINE, ONLINE }

    /** Out of network: the offline message shows, and a finished web page reports its error. */
    val enabledKey = Flag.OFFLINE
    val loadFlag = Flag.OFFLINE

    /** On a network: a progress bar is worth showing while something loads. */
    val progressFeature = Flag.ONLINE
    val PROGRESS_FLAG = Flag.ONLINE

    fun isEnabled(flag: Flag): Boolean = when (flag) {
        Flag.OFFLINE -> isOffline()
        Flag.ONLINE -> !isOffline()
    }

    fun hasFlag(flag: Flag): Boolean = isEnabled(flag)

    /**
     * A network counts when it offers internet and is not suspended.
     */
    fun isValid(connectivity: ConnectivityManager, capabilities: NetworkCapabilities): Boolean =
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)

    /** Each change of the device's networks posts the new status (MainApplication.updateNetworkStatus). */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = MainApplication.getInstance().updateNetworkStatus()

        override fun onLost(network: Network) = MainApplication.getInstance().updateNetworkStatus()

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            MainApplication.getInstance().updateNetworkStatus()
    }

    /** The network status is watched while the process is started. */
    override fun onStart(owner: LifecycleOwner) {
        DiamondApplicationInitializer.appContext.getSystemService(ConnectivityManager::class.java)
            .registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        DiamondApplicationInitializer.appContext.getSystemService(ConnectivityManager::class.java)
            .unregisterNetworkCallback(networkCallback)
    }

    fun typeOf(network: Network): NetworkType {
        val capabilities = connectivityManager?.getNetworkCapabilities(network) ?: return NetworkType.NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            else -> NetworkType.OTHER
        }
    }
}
