package app.startup

import android.content.Context
import app.common.PrefsStore
import app.common.SingletonHolder
import app.diamond.AppConfigRepository
import app.diamond.AppConfigSource
import app.diamond.DeviceSession
import com.alrelio.raltetro.R.bool as BoolRes

/**
 * Controller class responsible of the manipulations of guest mode.
 */
class GuestModeController(val context: Context) {

	/**
	 * The controller always receives the application context.
	 */
	companion object FACTORY : SingletonHolder<GuestModeController, Context>(
		{ GuestModeController(it.applicationContext) }
	) {
		fun get(context: Context): GuestModeController = getInstance(context)
	}

	/**
	 * The getter (if any) will never be called outside of the @link getProvider
	 * function.
	 */
	internal val provider by lazy { AppConfigRepository(context) }

	/**
	 * Whether the config_guest_mode_enabled resource is set to true or the
	 * debug guest mode preference has been defined to enable the guest mode.
	 */
	val guestModeEnabled: Boolean = context.resources.getBoolean(BoolRes.config_guest_mode_enabled) ||
			PrefsStore.getInstance(context).prefs.getBoolean(
				"pref_key_debug_guest_mode_enable",
				false
			)

	/**
	 * Calling getProvider here creates the repository at construction. It registers the repository
	 * as the device session callback, which registerGuest reads to build the guest registration
	 * URL. guestModeEnabled is also read only once at construction.
	 */
	init {
		DeviceSession.getInstance(context).callback = getProvider()
	}

	/**
	 * Gets the value corresponding to the [code]
	 * for the *current Guest Settings*.
	 *
	 * @param code to address the desired value.
	 * @return the value corresponding to the [code].
	 */
	fun getString(code: Int): String? = getProvider().getLink(code)

	/**
	 * Provides access to the lazily created [AppConfigRepository].
	 *
	 * @return a [AppConfigSource]
	 * object providing access to guest data by design code.
	 */
	fun getProvider(): AppConfigSource = provider
}
