/*
 * Holds the app configuration response fetched from a discovery URL and answers lookups from it.
 * The constructor reads the discovery URLs from resources, restores the last response cached as
 * JSON in preferences, and listens for changes to the setup/appconfurl setting. fetchConfig fills
 * in the configuration URL and subscribes a ConfigFetchCallback, which passes the new response to
 * setResponse and caches it again. The getters all read the shared response field and return null,
 * false or 0 while it is null.
 */
package app.diamond

import android.content.Context
import androidx.core.content.edit
import app.common.PrefsStore
import app.configuration.AppConfigurationService
import app.dms.session.DmsSettingsManager
import app.feed.ConfigValueStore
import app.feed10.HttpClientProvider
import app.events.Logger2 as Logger
import app.login2.LoginStateManager
import app.feed10.ProgramDetailsFormatter
import app.net.converter.PlaybackUrlBuilder
import app.diamond.AppConfigSource.Key
import com.alrelio.raltetro.R
import app.retry.RetryMapper
import app.service.ServiceLocator
import app.startup.ConfigErrorHandler
import com.alrelio.raltetro.base.data.model.Translation
import com.alrelio.raltetro.configuration.network.AppConfigurationResponse
import com.alrelio.raltetro.configuration.network.DidomiConfiguration
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class AppConfigRepository(private val context: Context): AppConfigSource() {

	/**
	 * Created on first use, so preferences are not opened until a method needs them.
	 */
	private val prefsHolder = lazy { PrefsStore(context) }
	/**
	 * Shared with ConfigFetchCallback, which serializes the fetched response with the same
	 * instance that the init block uses to parse the cached copy.
	 */
	val moshiHolder = lazy {
		Moshi
			.Builder()
			.build()
	}
	/**
	 * The current configuration; null until the cached JSON parses or a fetch delivers a body.
	 * Assign it through setResponse so ConfigValueStore stays in step.
	 */
	var response: AppConfigurationResponse? = null

	/** This device's id, as the device session reads it. */
	val deviceId: String? get() = DeviceSession.getInstance(context).androidId

	/**
	 * Runs when the setup/appconfurl setting changes and reports whether the configuration URL
	 * really changed.
	 */
	private val configListener = object: DmsSettingsManager.SettingListener {
		override fun onSettingChanged(
			section: String,
			key: String,
			defaultValue: String?,
			value: String?
		): Boolean {

			val sessionInstance = DeviceSession.getInstance(context)
			// A null value means the setting was reset, so the default is compared with the first
			// discovery URL; otherwise the new value is compared with the URL the session callback
			// reports.
			val changed = if (value == null) {
				defaultValue != discoveryUrls?.firstOrNull()
			} else {
				val registrationUrlProvider = sessionInstance.callback
				if (registrationUrlProvider == null)
					Logger.d ("baseRegistrationUrl getter called, no registrationUrlProvider")
				val currentRegistrationUrl = registrationUrlProvider?.getCurrentUrl()
				value != currentRegistrationUrl
			}
			// On a real change the new URL is saved through the session callback, if one is set,
			// and all auth state is cleared and the user logged out, so no credentials carry over
			// to the other server.
			if (changed) {
				val provider = sessionInstance.callback
				if (provider == null)
					Logger.d ("baseRegistrationUrl setter called, no registrationUrlProvider")
				provider?.saveCurrentUrl(value)
				AuthUtils.clearAll()
				LoginStateManager.logout()

			}
			return changed
		}
	}

	/**
	 * Discovery URLs are loaded first because getCurrentUrl and the listener fall back to their
	 * first entry.
	 */
	init {
		// A missing or unreadable array gives an empty list, so getCurrentUrl then returns null
		// unless a URL was stored.
		discoveryUrls = try {
			context.resources.getStringArray(R.array.discovery_urls).toList()
		} catch (e: Exception) {
			Logger.e(e)
			emptyList()
		}
		// Clears KEY_DATA; the cached response is read only from KEY_DATA2.
		getPrefs().removeKey(KEY_DATA, false)
		val dataJson = getPrefs().preferences.getString(KEY_DATA2, null)
		if (dataJson != null) {
			// JSON that fails to parse is logged and treated as no response, so hasConfig stays
			// false until a fetch succeeds.
			val data = try {
				moshiHolder.value.adapter(AppConfigurationResponse::class.java).fromJson(dataJson)
			} catch (e: Exception) {
				Logger.warn(e)
				null
			}
			setResponse(data)
		}
		DmsSettingsManager.getOrCreate(context)
			.addListener("setup", "appconfurl", configListener)
	}

	/**
	 * Maps a Key ordinal to one field of the response; unknown keys and a missing response give
	 * null. Three keys return localized text instead of a URL.
	 */
	override fun getLink(key: Int): String? {
		val response = response
		return when {
			response == null -> null
			key == Key.ABOUT_US.ordinal -> response.about
			key == Key.CUSTOMER_ACCOUNT.ordinal -> response.customeraccount
			key == Key.DELETE_ACCOUNT.ordinal -> response.deleteaccount
			key == Key.FEEDBACK_EMAIL.ordinal -> response.feedbackemail
			key == Key.PERSONAL_DATA.ordinal -> response.personaldata
			key == Key.PRIVACY.ordinal -> response.privacy
			key == Key.SUPPORT.ordinal -> response.support
			key == Key.TERMS_AND_CONDITIONS.ordinal -> response.tsandcs
			key == Key.STB_PAIRING.ordinal -> response.stbpairing
			key == Key.MESH_BASE.ordinal -> response.meshBaseUrl
			key == Key.MESH_HELP.ordinal -> response.meshHelpUrl
			key == Key.SERVICE_BASELINE.ordinal -> getLocalizedText(R.string.s_app_onboarding_message, response.locales?.serviceBaseline)
			key == Key.LEGAL_INFORMATION.ordinal -> getLocalizedText(R.string.s_settings_legal_notices_message, response.locales?.legalInformation)
			key == Key.CUSTOM_HUB_LABEL.ordinal -> getLocalizedText(R.string.s_hub_custom, response.locales?.customHubLabel)
			key == Key.USER_INFO.ordinal -> response.getUserInfoUrl
			key == Key.PAYWALL_TEMPLATE.ordinal -> response.paywallTemplateUrl
			key == Key.SUBSCRIPTION_GRACE_PERIOD.ordinal -> response.subscriptionGracePeriodServiceUrl
			key == Key.UPGRADE_CHECK.ordinal -> response.upgradeCheckUrl
			key == Key.UPGRADE_STORAGE.ordinal -> response.upgradeStorageUrl
			key == Key.DMS_OPERATOR.ordinal -> response.dmsOperator
			key == Key.BOV2_SERVICE_INFO_BASE.ordinal -> response.boV2ServiceInfoUrl
			else -> null
		}
	}

	override fun getAppName(): String? {
		return response?.login
	}

	/**
	 * A stored URL overrides the first discovery URL; saveCurrentUrl stores null for that first
	 * URL, so both cases resolve the same way.
	 */
	override fun getCurrentUrl(): String? =
		getPrefs()
			.preferences
			.getString(KEY_DATA_URL, null)
			?: discoveryUrls?.firstOrNull()

	override fun isFeatureEnabled(key: Int): Boolean {
		val response = response
		when {
			response == null -> return false
			key == Key.MESH_ENABLED.ordinal ->
				return response.meshEnabled
			// A value sent by the server wins. Otherwise the resource flag decides: if it is on
			// the result is true, and if it is off or absent the stored preference is used, false
			// by default.
			key == Key.CHANNELS_FILTERING_BY_LANG.ordinal -> {
				val channelsFilteringByLanguagesEnabled: Boolean? = response.channelsFilteringByLanguagesEnabled
				if (channelsFilteringByLanguagesEnabled != null)
					return channelsFilteringByLanguagesEnabled
				// the resource id may be 0, so check it before reading the resource
				val favouriteLanguagesEnabledId = R.bool.favourite_languages_enabled
				if (favouriteLanguagesEnabledId == 0 || !context.resources.getBoolean(favouriteLanguagesEnabledId)) {
					return getPrefs()
						.preferences
						.getBoolean(PREF_CAN_ENABLE_FAVOURITE_LANGUAGES, false)
				}
				return true
			}
		}
		return false
	}

	override fun getDidomiConfig(): DidomiConfiguration? = response?.didomiConfiguration

	/**
	 * Only the green streaming key has a value; every other key, or a missing response, gives 0.
	 */
	override fun getStreamingMaxMbps(key: Int): Float {
		if (key == Key.GREEN_STREAMING_MAX_MBPS.ordinal)
			return response?.greenStreamingMaxMpbs ?: 0f
		return 0f
	}

	override fun getSupportEmail(): String? = response?.anonymousregisterdevice

	override fun getHelpUrl(): String? = response?.registrationServiceUrl

	override fun getTermsUrl(): String? = response?.shortcodelogin

	override fun getPrivacyUrl(): String? = response?.shortcodeservice

	override fun hasConfig(): Boolean = response != null

	override fun fetchConfig(callback: ConfigErrorHandler) {
		// Fills the URL placeholders: {date} with the encoded result of
		// ProgramDetailsFormatter.floorToMultiple for the current time and one day in millis, and
		// {lang} with the encoded, comma-joined app languages, so ["en","fr"] is joined to "en,fr"
		// before encoding. With no URL the request goes to an empty string.
		val baseUrl = getCurrentUrl()
			?.replace("{date}",
				PlaybackUrlBuilder.UrlFormatter.urlEncode(ProgramDetailsFormatter.floorToMultiple(System.currentTimeMillis(), TimeUnit.HOURS.toMillis(24L)).toString())
			)
			?.replace("{lang}",
				PlaybackUrlBuilder.UrlFormatter.urlEncode(ServiceLocator.getInstance(context).languages.joinToString(","))
			) ?: ""
		val httpClient = HttpClientProvider.buildClient(
			true,
			false
		).build()
		val service = Retrofit.Builder()
			.client(httpClient)
			.baseUrl("https://www.google.com/")
			.addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
			.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
			.addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
			.build()
			.create(AppConfigurationService::class.java)
		// Failed requests are resubscribed as RetryMapper decides; the call runs on the IO
		// scheduler and results arrive on the main thread.
		val observable = io.reactivex.rxjava3.internal.operators.observable.ObservableRetryWhen(
			service.getAppConfiguration(baseUrl),
			RetryMapper.DefaultRetryMapper()
		)
			.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
			.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
		observable
			.subscribe(
				ConfigFetchCallback(this, baseUrl, callback)
			)

	}

	/**
	 * Expects the marker made by createSavedConfig; any other RegistrationMarker type throws
	 * ClassCastException at the cast.
	 */
	override fun restore(savedConf: RegistrationMarker) {
		saveCurrentUrl((savedConf as RegistrationUrlWithDiscoverySavedData).baseUrl)
	}

	override fun createSavedConfig() = RegistrationUrlWithDiscoverySavedData(
		getCurrentUrl()
	)

	override fun saveCurrentUrl(url: String?) {
		// Drops the cached response, so the next start does not restore configuration fetched from
		// the previous URL.
		getPrefs()
			.removeKey(KEY_DATA2, true)
		getPrefs()
			.preferences
			.edit(commit = true) {
				// Example: saving the first discovery URL stores null, and getCurrentUrl then
				// falls back to that same URL.
				putString(KEY_DATA_URL, url.takeIf { it != discoveryUrls?.firstOrNull() })
			}
	}

	data class RegistrationUrlWithDiscoverySavedData(
		val baseUrl: String?
	): RegistrationMarker

	fun getPrefs() = prefsHolder.value

	/**
	 * With no translations, uses the default string, or null when its id is 0. Otherwise it
	 * prefers the translation whose key has the current locale's language, then the first
	 * translation, then the default. Example: locale fr with [en:"A", fr:"B"] gives "B"; locale de
	 * gives "A".
	 */
	private fun getLocalizedText(defaultTextId: Int, texts: List<Translation?>?): String? {
		val context = context
		return if (texts.isNullOrEmpty())
			defaultTextId.takeIf { it != 0 }?.let { context.getString(it) }
		else {
			val serviceLocator = ServiceLocator.getInstance(context)
			val locale = serviceLocator.getLocale()

			@Suppress("EXPERIMENTAL_API_USAGE")
			(texts
				.firstOrNull { locale.language == Locale(it?.key.orEmpty()).language }?.value
				?: texts.firstOrNull()?.value
				?: defaultTextId.takeIf { it != 0 }?.let { context.getString(it) }
		) }
	}

	/**
	 * Publishes the response's host rewrite map to ConfigValueStore: a copy under the Global type
	 * when it has entries, otherwise type None and null values. The values are replaced while
	 * holding ConfigValueStore.lock.
	 */
	internal fun setResponse(response: AppConfigurationResponse?) {
		this.response = response
		val type = ConfigValueStore.Type.Global
		val map = response?.hostRewriteMap
		val (newType, newValues) =
			if (!map.isNullOrEmpty() && type != ConfigValueStore.Type.None)
				type to HashMap(map)
			else
				ConfigValueStore.Type.None to null
		ConfigValueStore.type = newType
		synchronized(ConfigValueStore.lock) {
			ConfigValueStore.values = newValues
		}
	}
}

internal const val KEY_DATA = "current_appconfiguration_data"
/**
 * Holds the last fetched response as JSON; written on each fetched body and removed when the URL
 * changes.
 */
internal const val KEY_DATA2 = "current_appconfiguration_data2"
/**
 * Holds the configuration URL chosen in place of the first discovery URL.
 */
internal const val KEY_DATA_URL = "current_appconfiguration_url"

internal const val PREF_CAN_ENABLE_FAVOURITE_LANGUAGES = "pref_can_enable_favourite_languages"
