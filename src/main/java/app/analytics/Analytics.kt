package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Sends the app's analytics events to Firebase Analytics. Each event has a category (its name)
 * and parameters; user actions carry their action as the "action" parameter.
 */
object Analytics {
    enum class AnalyticsCategory { user_action, watch_content, login, login_required, search }

    enum class AnalyticsParameter { action, channel, origin, playbackType, player, reason, search_term, title, type, platform, item_id }

    enum class ConsentAction {
        addToWishlist, deleteAccount, deleteAllRecordings, deleteAllScheduledRecordings, deleteAllTellaVan,
        deleteQuavaRex, deleteRecording, deleteTellaVan, disableFavouriteChannelsFiltering,
        enableFavouriteChannelsFiltering, keepFromReplay, launchGame, logOut, openAgeRestrictionManagement,
        openBlockedChannelsManagement, openCard, openConsentNotice, openConsentPreferences, openContextualMenu,
        openDeeplink, openExcludedLanguageManagement, openExternalApp, openFavouriteChannelsManagement,
        openGameRestrictionManagement, openGamepadManagement, openHiddenChannelsManagement, openNpvrManagement,
        openProgramGuide, openSectionGridView, removeFromWishlist, share, startPictureInPicture,
        startSeriesRecording, startSingleRecording, stopSeriesRecording,
    }

    @JvmStatic
    lateinit var firebaseAnalytics: FirebaseAnalytics

    val fba: FirebaseAnalytics get() = firebaseAnalytics

    /**
     * "Android", "AndroidTV" or "AndroidSTB", sent with every event.
     */
    @JvmStatic
    var platform: String = "Android"

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Logs one event; null values are left out.
     */
    @JvmStatic
    fun log(category: AnalyticsCategory, parameters: List<Pair<AnalyticsParameter, String?>>) {
        val bundle = Bundle()
        bundle.putString(AnalyticsParameter.platform.name, platform)
        for ((key, value) in parameters) if (value != null) bundle.putString(key.name, value)
        if (!::firebaseAnalytics.isInitialized) return
        firebaseAnalytics.logEvent(category.name, bundle)
    }

    @JvmStatic
    fun track(category: AnalyticsCategory, parameters: Map<AnalyticsParameter, String?>) =
        log(category, parameters.toList())

    @JvmStatic
    fun track(action: ConsentAction) =
        log(AnalyticsCategory.user_action, listOf(AnalyticsParameter.action to action.name))

    @JvmStatic
    fun logEvent(action: ConsentAction) = track(action)

    @JvmStatic
    fun trackAction(action: ConsentAction) = track(action)

    @JvmStatic
    fun trackConsent(action: ConsentAction) = track(action)

    @JvmStatic
    fun track(info: TitleInfo?) {
        info ?: return
        log(info.mode, info.titleParts)
    }

    /**
     * The event is built off the main thread, then logged; a failing build is only logged.
     */
    @JvmStatic
    fun track(loader: TitleLoader) {
        scope.launch {
            try {
                track(buildTitle(loader))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    @JvmStatic
    fun send(loader: TitleLoader) = track(loader)

    @JvmStatic
    fun trackEvent(loader: TitleLoader) = track(loader)

    @JvmStatic
    fun logWatchContent(loader: TitleLoader) = track(loader)

    @JvmName("buildTitle\$raltetro_release")
    internal suspend fun buildTitle(loader: TitleLoader?): TitleInfo? = loader?.load()
}
