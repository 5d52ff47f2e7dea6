/*
 * Groups account and session helpers around DeviceSession and its registration-url callback. They
 * reset the caches held by AuthUtils, AppRouter and QuavaRexManager, read stored preferences and
 * end the session. Readers of account ids return a localized unregistered label when the device is
 * not registered. URL readers fall back to null or an empty value when no callback or preference
 * is present. Changing the registration URL is the path that also clears AuthUtils, logs out
 * through LoginStateManager and restarts the app.
 */
package app.account

import android.content.Context
import android.net.Uri
import app.core.MainApplication
import app.diamond.AuthRule
import app.diamond.AuthUtils
import app.diamond.DeviceSession
import app.diamond.AppConfigSource
import app.login2.LoginStateManager
import app.personaldata.sync.RequestCache
import app.resources11.StringIds2
import app.service.AppRouter
import app.service.AuthoritiesService
import events.LogoutEvent
import events.QuavaRexSyncEvent
import org.greenrobot.eventbus.EventBus as c_2
import history.QuavaRexRequest
import app.startup.GuestModeController
import quavarex.QuavaRexManager

object AccountUtils {

  /**
   * Calls refresh on every AuthRule in AuthUtils.cache and ignores the map keys.
   */
  fun clearAllCaches() {
    for ((_, cache: AuthRule) in AuthUtils.cache) {
      cache.refresh()
    }
  }

  /**
   * Calls fetchCached on the manager's cache with a new QuavaRexRequest and true, then empties it
   * with replaceAll. The QuavaRexSyncEvent is posted last, so subscribers run after the cache is
   * already empty.
   */
  fun resetSession() {
    val target: RequestCache = QuavaRexManager.cache
    target.fetchCached(QuavaRexRequest(), true)
    target.replaceAll(emptyMap<Any, Any>())
    c_2.getDefault()
      .post(QuavaRexSyncEvent())
  }

  @JvmStatic
  fun runPendingTasks() {
    for (action in AppRouter.allActions) {
      action.reset()
    }
  }

  /**
   * Calls clearWishList on each AuthoritiesService value in AppRouter.handlers.
   */
  fun releaseResources() {
    for ((_, service: AuthoritiesService) in AppRouter.handlers) {
      service.clearWishList()
    }
  }

  /**
   * Puts the current registration URL first when the discovery list lacks it. Example: current 'b'
   * and discovery ['a','c'] give ['b','a','c']. If 'b' is already listed or the current URL is
   * null, the discovery list is returned unchanged, or an empty list when there is none.
   */
  fun getUrlList(): List<String> {
    val currentUrl = baseRegistrationUrl
    val urls: List<String>? = DeviceSession.getInstance().callback
        ?.discoveryUrls

    return if (currentUrl != null
        && urls != null
        && !urls.contains(currentUrl)
    ) {
      urls
          ?.toMutableList()
          ?.apply {
            add(0, currentUrl)
          } ?: emptyList()
    } else {
      urls ?: emptyList()
    }
  }

  /**
   * Registered devices get the 'applicationid' preference, which is null when absent; unregistered
   * devices get the localized unregistered label instead.
   */
  fun getApplicationId(context: Context): String? {
    val prefs = DeviceSession.getInstance(context)
    if (prefs.isRegistered) {
      return prefs.preferences
          .values["applicationid"]
    } else {
      return context.getString(StringIds2.s_settings_user_account_unregistered)
    }
  }

  /**
   * Read through DeviceSession's callback on every access; null when no callback is set, which
   * also makes getUrlList skip the prepend.
   */
  val baseRegistrationUrl: String?
    get() {
      val provider = DeviceSession.getInstance().callback
      if (provider == null) {
        timber.log.Timber.Forest.d("baseRegistrationUrl getter called, no registrationUrlProvider")
        return null
      }
      return provider.getCurrentUrl()
    }

  fun getGreenStreamingMaxMbps(context: Context): Float {
    val provider = GuestModeController.getInstance(context).getProvider()
    // The key is the enum ordinal, so reordering AppConfigSource.Key changes which setting is
    // read.
    return (provider.getStreamingMaxMbps(AppConfigSource.Key.GREEN_STREAMING_MAX_MBPS.ordinal))
  }

  fun getDeviceUrls(): String {
    val prefs = DeviceSession.getInstance().preferences
    var urls = ""
    val authDeviceUrl = prefs.values["authDeviceUrl"]
    if (authDeviceUrl != null && authDeviceUrl.length != 0) {
      val parse = Uri.parse(authDeviceUrl)
      urls = "${parse.scheme}://${parse.authority}"
    }
    val upgradeDeviceUrl = prefs.values["upgradeDeviceUrl"]
    if (upgradeDeviceUrl != null && upgradeDeviceUrl.length != 0) {
      val parse = Uri.parse(upgradeDeviceUrl)
      if (urls.length > 0) {
        urls += "\n"
      }
      urls = "$urls${parse.scheme}://${parse.authority}"
    }
    return urls
  }

  fun getAccountIdentifier(context: Context?): String {
    // A given context selects the context-bound DeviceSession, otherwise the default instance is
    // used.
    val prefs = context?.let { DeviceSession.getInstance(it) } ?: DeviceSession.getInstance()
    val versionCode = prefs.versionCode
    // Example: versionName '2.1' with versionCode 21 gives '2.1#21'; versionCode 0 gives '-'.
    return if (versionCode == 0) {
      "-"
    } else "${prefs.versionName}#${versionCode}"
  }

  /**
   * Same registered check as getApplicationId, reading 'subscriberid' instead.
   */
  fun getSubscriberId(context: Context): String? {
    val prefs = DeviceSession.getInstance(context)
    if (prefs.isRegistered) {
      return prefs.preferences
          .values["subscriberid"]
    } else {
      return context.getString(StringIds2.s_settings_user_account_unregistered)
    }
  }

  @JvmStatic
  fun notifyAlreadyDisplayed(reason: String?) {
    // A null reason becomes an empty string before the logout event is built.
    DeviceSession.getInstance().logout(LogoutEvent(true, reason.orEmpty(), LogoutEvent.Reason.ALREADY_DISPLAYED))
  }

  fun setBaseRegistrationUrl(context: Context, loginUrl: String) {
    // An unchanged URL returns early, so no logout or restart happens.
    if (baseRegistrationUrl == loginUrl) {
      return
    }
    val provider = DeviceSession.getInstance(context).callback
    if (provider == null) {
      timber.log.Timber.Forest.d("baseRegistrationUrl setter called, no registrationUrlProvider")
    } else {
      provider.saveCurrentUrl(loginUrl)
    }
    // Clear, logout and restart run even when no callback is set and nothing was saved.
    AuthUtils.clearAll()
    LoginStateManager.logout()
    MainApplication.InstanceHolder.getInstance()
        .restartApp()
  }
}
