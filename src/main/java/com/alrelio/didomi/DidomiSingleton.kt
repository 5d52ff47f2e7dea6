/*
 * Connects the Didomi consent SDK to the app. It initializes the SDK once configuration and device
 * checks pass, copies the user's consent into ConsentStore, and passes activity contexts to
 * Didomi's UI setup. HubsActivity lifecycle callbacks push contexts into a state flow. After the
 * SDK is ready, a main-thread collector calls setupUI for each context the flow emits.
 * Initialization is triggered by hub destruction and by two EventBus events, and a failed
 * initialization resets the store to its defaults through clearConsent.
 */
package com.alrelio.didomi

import app.analytics.Analytics
import android.app.Application
import android.content.Context
import android.util.Log
import app.diamond.DeviceSession
import com.alrelio.raltetro.ui.home.HubsActivity
import org.greenrobot.eventbus.Subscribe
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import app.common.CommonAppManager
import didomi.DidomiConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.hubs.HubsListenerAdapter
import events.AppConfiguredEvent
import events.ErrorResult
import app.service.ServiceLocator
import org.greenrobot.eventbus.ThreadMode
import app.ui.clicks.findFragmentActivity
import app.analytics2.AnalyticsProvider
import app.analytics2.ConsentStore
import timber.log.Timber

class DidomiSingleton(context: Context) :
    HubsListenerAdapter() {
    /**
     * This listener is registered only after the SDK is ready. Consent changes re-sync the store,
     * and each display of the notice or preferences screen is tracked as an analytics action.
     */
    inner class DidomiEventListener : EventListener() {
        override fun consentChanged(event: ConsentChangedEvent) {
            syncConsent()
        }

        override fun showNotice(event: ShowNoticeEvent) {
            Analytics.track(Analytics.ConsentAction.openConsentNotice)
        }

        override fun showPreferences(event: ShowPreferencesEvent) {
            Analytics.track(Analytics.ConsentAction.openConsentPreferences)
        }
    }

    /**
     * Binds the generic holder to this class with a Context argument, so the companion holder
     * creates instances through the creator it is given.
     */
    class SingletonHolder(creator: ((Context) -> DidomiSingleton)) :
        app.common.SingletonHolder<DidomiSingleton, Context>(creator)

    /**
     * Looks up the FragmentActivity for each emitted context and hands it to setupUI, switching to
     * the main dispatcher for that call.
     */
    private inner class ContextCollector : FlowCollector<Context?> {
        override suspend fun emit(value: Context?) {
            val activity = value.findFragmentActivity()

            withContext(Dispatchers.Main) {
                didomi.setupUI(activity)
            }
        }
    }

    /**
     * Keeps the application context rather than the caller's, so this long-lived object does not
     * hold an activity.
     */
    val appContext: Context = context.applicationContext
    /**
     * The Didomi instance and the ConsentStore are fetched on first use, not at construction.
     */
    private val didomiLazy = lazy { Didomi.getInstance() }
    private val consentStoreLazy = lazy { ConsentStore.getInstance(appContext) }

    /**
     * Holds the latest context for setupUI: null when a hub is created, the activity when a hub
     * starts, and the given context when connectivity is lost. StateFlow skips a value equal to
     * the current one, so the same activity set twice triggers setupUI once.
     */
    private val userStatusFlow = MutableStateFlow<Context?>(null)

    val consentStateFlow = userStatusFlow.asStateFlow()

    val didomi by didomiLazy

    val isReady
        get() = didomi.isReady

    override fun onHubsCreate(activity: HubsActivity) {
        userStatusFlow.value = null
    }

    override fun onHubsStart(activity: HubsActivity) {
        userStatusFlow.value = activity
    }

    /**
     * Only a lost connection publishes a context; regaining the connection changes nothing.
     */
    override fun onConnectivityChanged(context: Context, connected: Boolean) {
        if (connected) {
            // ignore
        } else {
            userStatusFlow.value = context
        }
    }

    /**
     * Hub destruction also attempts initialization, and the isInitialized check below makes
     * repeated calls return immediately.
     */
    override fun onHubsDestroy(activity: HubsActivity) {
        initialize()
    }

    fun initialize() {
        if (didomi.isInitialized) {
            return
        }

        // On a disabled device, consent setup is skipped and the store is left untouched.
        if (DeviceSession.holder.getInstance(appContext).disabledDevice) {
            Timber.Forest.i("Application is disabled")
            return
        }

        // A loader exception resets stored consent, while a null configuration returns without
        // touching the store.
        val config = try {
            DidomiConfigLoader.loadConfiguration(appContext) // throws
        } catch (e: Exception) {
            Timber.Forest.w(e, "Failed to get Didomi configuration")
            clearConsent()
            return
        }

        if (config == null) {
            Timber.Forest.i("Missing Didomi configuration")
            return
        }

        if (config.apiKey.isNullOrEmpty()) {
            Timber.Forest.i("Missing Didomi api key")
            clearConsent()
            return
        }

        // TV builds require tvNoticeId and other builds require appNoticeId. The unchecked id may
        // be empty, and both ids are passed to initialize.
        if (CommonAppManager(appContext).config.isTv) {
            if (config.tvNoticeId.isNullOrEmpty()) {
                Timber.Forest.i("Missing Didomi notice for TV")
                clearConsent()
                return
            }
        } else {
            if (config.appNoticeId.isNullOrEmpty()) {
                Timber.Forest.i("Missing Didomi notice for Mobile")
                clearConsent()
                return
            }
        }

        didomi.setLogLevel(Log.WARN)

        try {
            // The cast to Application throws if appContext is some other type. The catch below
            // handles that like any other initialize failure and clears consent.
            didomi.initialize(
                appContext as Application,
                DidomiInitializeParameters(
                    apiKey = config.apiKey,
                    languageCode = ServiceLocator.holder.getInstance(appContext).locale.language,
                    noticeId = config.appNoticeId,
                    tvNoticeId = config.tvNoticeId,
                    androidTVEnabled = true,
                ),
            )
            // The event listener and the flow collection start only from the ready callback. The
            // collection runs in its own MainScope for as long as that scope lives.
            didomi.onReady {
                didomi.addEventListener(DidomiEventListener())
                // Sets up the consent UI for each context reported by the flow
                MainScope().launch {
                    consentStateFlow.collect(ContextCollector())
                }
            }
            // An SDK error reported after initialize returns also resets the store to its
            // defaults.
            didomi.onError {
                clearConsent()
            }
        } catch (e: Exception) {
            Timber.Forest.e(e, "Unable to initialize Didomi")
            clearConsent()
            return
        }
    }

    fun reset() {
        didomi.reset()
    }

    /**
     * Blanks the user id and consent string, then gives every AnalyticsProvider its default
     * status. The !! throws if defaultStatuses has no entry for a provider.
     */
    fun clearConsent() {
        val store = consentStoreLazy.value
        store.userId = ""
        store.consentString = ""

        AnalyticsProvider.entries.forEach {
            store.setVendorConsent(
                it,
                store.defaultStatuses[it]!!,
            )
        }
    }

    /**
     * Only vendors listed in vendorPurposes are copied. For example, if Didomi reports the Google
     * Analytics vendor as disabled and does not report the Mediametrie vendor, GOOGLE_ANALYTICS is
     * set to false and MEDIAMETRIE gets its default status.
     */
    fun syncConsent() {
        val consentString = didomi.currentUserStatus.consentString
        val userId = didomi.currentUserStatus.userId
        val vendorStatuses = didomi.currentUserStatus.vendors
        val purposeStatuses = didomi.currentUserStatus.purposes

        val store = consentStoreLazy
        store.value.consentString = consentString
        store.value.userId = userId

        vendorPurposes.forEach { (vendorId, purpose) ->
            store.value.setVendorConsent(
                purpose,
                vendorStatuses[vendorId]?.enabled ?: store.value.defaultStatuses[purpose]!!,
            )
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call even when the event is posted
     * from the main thread. Both handlers call initialize only when success is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAppConfiguredEvent(event: AppConfiguredEvent) {
        if (event.success) {
            initialize()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDmsSettingsEvent(event: ErrorResult) {
        if (event.success) {
            initialize()
        }
    }

    companion object {
        @JvmField
        val holder = SingletonHolder {
            DidomiSingleton(it)
        }

        /**
         * Maps the Didomi vendor ids whose consent is synced to the analytics providers they
         * control.
         */
        val vendorPurposes = mapOf(
            "googleana-4TXnJigR" to AnalyticsProvider.GOOGLE_ANALYTICS,
            "mediametri-Npn8xCFG" to AnalyticsProvider.MEDIAMETRIE,
        )
    }
}
