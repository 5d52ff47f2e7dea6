/*
 * Keeps authentication state for a provider: a flat string map of registration values, stored as
 * one JSON string in encrypted shared preferences, plus a token object held in memory. The
 * constructor builds a master key and opens the encrypted store, retrying or wiping app data on
 * failure. It then moves any older plain copy of the JSON into the encrypted store, parses it, and
 * rebuilds the token from its "token" and "expirationDate" entries. setAuthTag changes known
 * entries, drops the cached loader and saves. authenticate asks a loader for a token and hands it
 * to storeToken, or calls requestNewToken and records lastError when none comes back.
 */
package app.diamond

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.common.PrefsStore
import app.core.MainApplication
import app.events.Logger2
import app.alrelio.auth.TokenRetriever
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrelio.raltetro.auth.network.AlrelioTokenResponse
import java.io.File
import java.io.StringReader
import java.security.KeyStore

/**
 * Basic authentication provider.
 *
 * Load/save values into preferences.
 */
abstract class AuthManagementProvider<T: AlrelioTokenResponse>(context: Context) {
	// save values to this shared preferences
	private val encryptedPrefs: SharedPreferences
	/**
	 * Both getters return the same encrypted instance.
	 */
	val securePrefs: SharedPreferences get() = encryptedPrefs
	val prefs: SharedPreferences get() = encryptedPrefs

	object PrefsFactory {
		fun createEncryptedPrefs(
			context: Context,
			prefsName: String,
			masterKey: MasterKey
		): SharedPreferences {
			// AES256_SIV encrypts keys deterministically, so the same name always finds the same
			// stored entry; values use AES256_GCM.
			return EncryptedSharedPreferences.create(
				context, prefsName, masterKey,
				EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
				EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			)
		}

		/**
		 * Clears and deletes the named file, then removes the default master key alias from the
		 * Android Keystore. Any exception is logged and swallowed, so the caller always goes on to
		 * its retry.
		 */
		fun resetPrefs(context: Context, prefsName: String) {
			try {
				val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				// commit writes synchronously, so the clear is done before the file is deleted.
				prefs.edit().clear().commit()
				// deleteSharedPreferences needs API 24; older devices remove the XML file under
				// the data directory by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					context.deleteSharedPreferences(prefsName)
				} else {
					val dir = File(context.applicationInfo.dataDir, "shared_prefs")
					val file = File(dir, "$prefsName.xml")
					if (file.exists()) {
						file.delete()
					}
				}
				KeyStore.getInstance("AndroidKeyStore").apply {
					// An AndroidKeyStore instance must be loaded before its entries can be used.
					load(null)
					deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
				}
			} catch (e: Exception) {
				Logger2.error(e, "Error occurred while trying to reset shared pref")
			}
		}

		/**
		 * Wipes all of the app's user data through ActivityManager, logs if the system refuses,
		 * and then restarts the app either way.
		 */
		fun clearAppData(context: Context) {
			val isSuccess = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
			if (!isSuccess) {
				Logger2.d("Failed to clear application data")
			}
			MainApplication.instance.restartApp()
		}
	}

	// keep a flat list of preferences
	var preferences = mutableMapOf<String, String>()
	/**
	 * These four views and preferences are one map. Writes through cache change it in memory only,
	 * until savePreferences runs.
	 */
	val endpoints: Map<String, String> get() = preferences
	val settings: Map<String, String> get() = preferences
	val values: Map<String, String> get() = preferences
	val cache: MutableMap<String, String> get() = preferences
	/**
	 * Reset to null at the start of every authenticate call.
	 */
	var lastError: AuthStepError? = null
	var token //hold previously fetched token in memory
		: T? = null
	var cachedTokenLoader: TokenRetriever<T>? = null
	/**
	 * Another name for token.
	 */
	var authData: T?
		get() = token
		set(value) { token = value }

	/** Drops the token held in memory, so the next request fetches a new one. */
	fun invalidate() {
		token = null
	}

	init {
		// If no master key can be built, app data is wiped and the exception is rethrown, so the
		// object is never constructed.
		val masterKey = try {
			MasterKey.Builder(context).apply {
				setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
			}.build()
		} catch (e: Exception) {
			Logger2.error(e, "Error occurred while building master key")
			PrefsFactory.clearAppData(context)
			throw e
		}

		// The null is dropped, so the name is just "auth_data_preferences".
		val prefsName = listOfNotNull("auth_data_preferences", null)
			.joinToString("_")

		// One retry after resetPrefs; a second failure wipes app data and rethrows.
		encryptedPrefs = try {
			PrefsFactory.createEncryptedPrefs(context, prefsName, masterKey)
		} catch (e: Exception) {
			Logger2.error(e, "Error occurred while creating shared pref")
			try {
				PrefsFactory.resetPrefs(context, prefsName)
				PrefsFactory.createEncryptedPrefs(context, prefsName, masterKey)
			} catch (e: Exception) {
				Logger2.error(e, "Error occurred while re-creating shared pref")
				PrefsFactory.clearAppData(context)
				throw e
			}
		}

		// When the encrypted store has no JSON yet, the value is taken from PrefsStore, removed
		// there and committed here, so it lives in one place only.
		var serializedPrefs: String? = encryptedPrefs.getString("auth_data_preferences_key", null)

		if (serializedPrefs == null) {
			serializedPrefs = PrefsStore
				.getInstance(context)
				.prefs
				.getString("auth_data_preferences_key", null)
			if (serializedPrefs != null) {
				PrefsStore.getInstance(context).removeKey("auth_data_preferences_key", true)
				encryptedPrefs.edit().apply {
					putString("auth_data_preferences_key", serializedPrefs)
					commit()
				}
			}
		}

		// Missing or unparsable JSON gives an empty map. A JSON literal null makes Gson return
		// null, which !! turns into an exception that is caught here as well.
		preferences = try {
			if (serializedPrefs != null) Gson().fromJson<MutableMap<String, String>>(
				StringReader(serializedPrefs),
				object : TypeToken<MutableMap<String, String>>() {}.type
			)!!
			else mutableMapOf()
		} catch (e: Exception) {
			Logger2.error(e, "Failed to deserialize auth data")
			mutableMapOf()
		}

		// deserialize preferences
		preferences.forEach { (key: String, value: String) ->
			when (key) {
				"token" -> (token ?: (AlrelioTokenResponse() as T).also { token = it }).token = value
				"expirationDate" -> (token ?: (AlrelioTokenResponse() as T).also { token = it }).expirationDate = value.toLong()
			}
		}
	}

	/**
	 * Called by authenticate only with a non-null token.
	 */
	abstract fun storeToken(token: T)

	/**
	 * Rewrites the whole map as one JSON string under the same key that the constructor reads.
	 */
	open fun savePreferences() {
		val serializedPrefs = Gson().toJson(preferences)
		encryptedPrefs.edit().apply {
			putString("auth_data_preferences_key", serializedPrefs)
			commit()
		}
	}

	/**
	 * Update preference value based on the tag.
	 *
	 * @param preference preference name (e.g. devicekey)
	 * @param tag tag name, compared ignoring case
	 * @param value
	 *
	 * @return true if preference name matches tag
	 */
	fun updatePreference(preference: String, tag: String?, value: String?): Boolean {
		// A null tag never matches. A match ignores case, but the map key keeps the preference's
		// spelling: tag "DEVICEKEY" is stored under "devicekey".
		if (tag.equals(preference, ignoreCase = true)) {
			if (value != null) {
				preferences[preference] = value
			} else {
				preferences.remove(preference)
			}

			return true
		}

		return false
	}

	/**
	 * Set authentication tag.
	 *
	 * Preferences are stored as string pairs (e.g. token = ABC)
	 */
	fun setAuthTag(tag: String, value: String?) {
		// The || stops at the first match. An unknown tag changes nothing and saves nothing.
		if (updatePreference("devicekey", tag, value) ||
			updatePreference("subscriberid", tag, value) ||
			updatePreference("applicationid", tag, value) ||
			updatePreference("authDeviceUrl", tag, value) ||
			updatePreference("upgradeDeviceUrl", tag, value) ||
			updatePreference("logoutUrl", tag, value)
		) {
			// A new registration's values need a token loader of their own.
			cachedTokenLoader = null
			// save preferences
			savePreferences()
		}
	}

	/**
	 * Called lazily by authenticate, and again only after setAuthTag has cleared the cached
	 * loader.
	 */
	abstract fun createTokenLoader(): TokenRetriever<T>

	/**
	 * Synchronous method that do actual authentication
	 */
	fun authenticate() {
		lastError = null
		try {
			// The loader is reused across calls until setAuthTag drops it.
			var tokenLoader = cachedTokenLoader
			if (tokenLoader == null) {
				tokenLoader = createTokenLoader()
				cachedTokenLoader = tokenLoader
			}
			val newToken = tokenLoader.retrieve()
			if (newToken == null)
			{
				requestNewToken()
				// requestNewToken may clear cachedTokenLoader, so a fresh loader is built to read
				// an error from when that happens.
				lastError = (cachedTokenLoader ?: createTokenLoader().also { cachedTokenLoader = it }).error
				return
			}
			storeToken(newToken)
		} catch (e: Exception) {
			Logger2.error(e, "doAuthenticate() failed")
			// The -1 codes mark a thrown exception, not an HTTP reply.
			lastError = AuthStepError(-1, -1, "doAuthenticate", e)
		}
	}

	abstract fun requestNewToken()

	/**
	 * Return auth token for current user
	 *
	 */
	abstract fun getAccessToken(): String?

	override fun toString(): String {
		// The tag names are fixed literals; only preferences and token change between calls.
		return "BasicAuthManagementProvider{" +
				"mCurrentPreferences=" + preferences +
				", mProviderName='Acme" + '\'' +
				", mDeviceKeyTag='devicekey" + '\'' +
				", mSubscriberIdTag='subscriberid" + '\'' +
				", mApplicationIdTag='applicationid" + '\'' +
				", mAuthDeviceUrlTag='authDeviceUrl" + '\'' +
				", mUpgradeDeviceUrlTag='upgradeDeviceUrl" + '\'' +
				", mLogoutUrlTag='logoutUrl" + '\'' +
				", mToken=" + token +
				'}'
	}

	/**
	 * httpCode and errorCode are aliases of the two status fields.
	 */
	data class AuthStepError(val httpStatusCode: Int, val responseStatus: Int, val step: String, val throwable: Throwable?) {
		val httpCode: Int get() = httpStatusCode
		val errorCode: Int get() = responseStatus

		override fun toString(): String =
			"Error(httpStatusCode=$httpStatusCode, responseStatus=$responseStatus, step=$step, throwable=$throwable)"
	}
}
