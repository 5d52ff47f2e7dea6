/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk), which no registry here serves: only the
 * members the app calls. It keeps no consent of its own and shows no notice; initialize marks the
 * SDK ready and runs the ready callbacks, so the app's consent store keeps its defaults.
 */
package io.didomi.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.functionalinterfaces.DidomiCallable

class Didomi private constructor() {

    var isInitialized: Boolean = false
        private set

    var isReady: Boolean = false
        private set

    private var logLevel: Int = 0
    private val readyCallbacks = ArrayList<DidomiCallable>()
    private val errorCallbacks = ArrayList<DidomiCallable>()
    private val listeners = ArrayList<EventListener>()
    var parameters: DidomiInitializeParameters? = null
        private set

    /** The user's consent as the SDK holds it: none given, no vendor or purpose decided. */
    val currentUserStatus: CurrentUserStatus
        get() = CurrentUserStatus("", "", emptyMap(), emptyMap())

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        if (isInitialized) return
        this.parameters = parameters
        isInitialized = true
        isReady = true
        readyCallbacks.forEach { it.call() }
        readyCallbacks.clear()
    }

    /** Runs [callback] once the SDK is ready: at once when it already is. */
    fun onReady(callback: DidomiCallable) {
        if (isReady) callback.call() else readyCallbacks.add(callback)
    }

    fun onError(callback: DidomiCallable) {
        errorCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    /** Attaches the consent notice to [activity]; the stand-in has no notice to show. */
    fun setupUI(activity: FragmentActivity?) {
    }

    /** Opens the consent preferences over [activity]; the stand-in has no screen, so it only tells the listeners. */
    fun showPreferences(activity: FragmentActivity?) {
        listeners.forEach { it.showPreferences(io.didomi.sdk.events.ShowPreferencesEvent()) }
    }

    /** Clears the user's consent; the stand-in holds none. */
    fun reset() {
    }

    class CurrentUserStatus(
        val consentString: String,
        val userId: String,
        val vendors: Map<String, VendorStatus>,
        val purposes: Map<String, PurposeStatus>,
    ) {
        class VendorStatus(val id: String, val enabled: Boolean?)
        class PurposeStatus(val id: String, val enabled: Boolean?)
    }

    companion object {
        private val shared by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = shared
    }
}

data class DidomiInitializeParameters(
    val apiKey: String?,
    val languageCode: String? = null,
    val noticeId: String? = null,
    val tvNoticeId: String? = null,
    val androidTVEnabled: Boolean = false,
)
