package cast

import android.content.Context
import cast2.CastSessionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The cast state that screens follow: whether a cast session's media client is attached (the
 * session manager sets it as sessions start, resume, suspend and end), and the kind of device that
 * plays.
 */
object CastManager {
    private val connected = MutableStateFlow(false)

    val isConnectFlow: Flow<Boolean> = connected

    fun setConnected(isConnected: Boolean) {
        connected.value = isConnected
    }

    fun getDeviceType(context: Context) = CastSessionManager.CastSessionHelper.currentSessionType(context)
}
