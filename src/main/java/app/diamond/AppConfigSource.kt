package app.diamond

import app.startup.ConfigErrorHandler
import com.alrelio.raltetro.configuration.network.DidomiConfiguration

/**
 * The app configuration as the guest mode controller and the device session see it: its links
 * and features by key, the configuration URL and its saved form.
 */
abstract class AppConfigSource {
	/** The configuration URLs of R.array.discovery_urls, the first being the default. */
	var discoveryUrls: List<String>? = null

	/** What a link, feature or limit is asked for by: its ordinal is the key. */
	enum class Key {
		ABOUT_US, CUSTOMER_ACCOUNT, DELETE_ACCOUNT, FEEDBACK_EMAIL, PERSONAL_DATA, PRIVACY, SUPPORT,
		TERMS_AND_CONDITIONS, STB_PAIRING, MESH_BASE, MESH_HELP, SERVICE_BASELINE, LEGAL_INFORMATION,
		CUSTOM_HUB_LABEL, USER_INFO, PAYWALL_TEMPLATE, SUBSCRIPTION_GRACE_PERIOD, UPGRADE_CHECK,
		UPGRADE_STORAGE, DMS_OPERATOR, BOV2_SERVICE_INFO_BASE, MESH_ENABLED, CHANNELS_FILTERING_BY_LANG,
		GREEN_STREAMING_MAX_MBPS,
		/** No entry: what an item that names none holds. */
		UNKNOWN,
	}

	abstract fun getLink(key: Int): String?
	abstract fun getAppName(): String?
	abstract fun getCurrentUrl(): String?
	abstract fun isFeatureEnabled(key: Int): Boolean
	abstract fun getDidomiConfig(): DidomiConfiguration?
	abstract fun getStreamingMaxMbps(key: Int): Float
	abstract fun getSupportEmail(): String?
	abstract fun getHelpUrl(): String?
	abstract fun getTermsUrl(): String?
	abstract fun getPrivacyUrl(): String?
	abstract fun hasConfig(): Boolean
	abstract fun fetchConfig(callback: ConfigErrorHandler)
	abstract fun restore(savedConf: RegistrationMarker)
	abstract fun createSavedConfig(): RegistrationMarker
	abstract fun saveCurrentUrl(url: String?)
}
