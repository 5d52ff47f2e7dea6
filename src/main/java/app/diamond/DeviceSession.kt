/*
 * Gathers fixed device and app facts once at construction (Android ID, TV or phone type, a clipped
 * device name, version, user agent, disabled-device flag) and keeps the registered and guest flags
 * in a lazily created PrefsStore. The MAC address comes from a lock-guarded list of providers:
 * resolveMacAddress asks them in order, and storeMacAddress persists the first non-empty result,
 * drops the providers and hands the value to each callback queued by fetchMacAddress on that
 * callback's executor. setRegistered(false) also clears AuthUtils, which logout and
 * runUnregistered depend on.
 */
package app.diamond

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.core.content.edit
import app.common.CommonAppManager
import app.common.PrefsStore
import app.common.SingletonHolder
import app.contracts.MacAddressProvider
import app.contracts.StringCallback
import app.core.MainApplication
import androidx.core.os.ExecutorCompat
import app.feed10.HttpClientProvider
import app.feed10.ProgramDetailsFormatter.parseIsoDate
import events.LogoutEvent
import org.greenrobot.eventbus.EventBus
import app.login2.LoginStateManager
import app.network.sendLogoutRequest
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.login.LoginActivity
import java.util.Locale
import java.util.concurrent.Executor

/**
 * Manages device specific data and allows notification of the device MAC address
 * once it becomes available.
 */
@SuppressLint("LogNotTimber")
class DeviceSession(context: Context) {

    /**
     * Parsed once from a string resource through parseIsoDate.
     */
    val buildTimestamp: Long = parseIsoDate(context.getString(R.string.build_timestamp))
    private val lock = Any()
    /**
     * Asked in list order by resolveMacAddress; guarded by lock and emptied as soon as an address
     * is stored.
     */
    private val macProviders = ArrayList<MacAddressProvider>()
    /**
     * Each entry pairs a waiting callback with the executor it must run on; filled by
     * fetchMacAddress under lock and drained by storeMacAddress.
     */
    private val pendingMacCallbacks = ArrayList<Pair<StringCallback, Executor>>()
    val state = DeviceSessionState()
    val appContext: Context = context.applicationContext
    @JvmField
    val androidId: String
    @JvmField
    val deviceType: String
    @JvmField
    var deviceName: String? = null
    val versionName: String

    val versionCode: Int

    val disabledDevice: Boolean

    val userAgent: String
    val preferences: AuthManagementProvider2
    var callback: AppConfigSource? = null

    /** Builds the address of the web login page for this device. */
    val loginUrlBuilder: AuthUrlBuilder get() = AuthUrlBuilder()
    /**
     * Read without the lock as a fast path in resolveMacAddress, then re-checked inside it.
     */
    private var macAddress: String? = null

    val prefsStore: Lazy<PrefsStore>
    val deferredValue: Lazy<Any?>

    init {
        val resources = context.resources
        androidId = Settings.Secure.getString(context.contentResolver, "android_id")
        deviceType = if (CommonAppManager(context).config.isTv) "androidtv" else "android"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Only on API 25 and later; on older releases, or when the setting is missing or
            // blank, deviceName stays null.
            val name = Settings.Global.getString(context.contentResolver, "device_name")?.trim()
            if (name != null && !name.isBlank()) {
                // Clips to 32 characters, so a 40-character name keeps only its first 32.
                deviceName = name.substring(0, minOf(name.length, 32))
            }
        }
        var name: String
        var code: Int
        try {
            // API 33 and later need the PackageInfoFlags overload; older releases take the int
            // flags.
            val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            name = packageInfo.versionName ?: ""
            @Suppress("DEPRECATION")
            code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the version becomes "0.0" with code 0.
            name = "0.0"
            code = 0
        }
        versionName = name
        versionCode = code
        val disabledDevices = context.resources.getStringArray(R.array.disabled_devices)
        // Matches the exact text "BRAND DEVICE", one space between, against each entry of the
        // resource array.
        disabledDevice = if (disabledDevices.isEmpty()) false
        else disabledDevices.contains("${Build.BRAND} ${Build.DEVICE}")
        // Characters other than letters, digits, space, underscore, dot, asterisk and hyphen
        // become "*", so a brandModel of "ACME TV+" is sent as "ACME TV*".
        userAgent = resources.getString(
            R.string.user_agent_placeholder,
            osVersion,
            Regex("[^a-zA-Z0-9 _.*-]").replace(brandModel, "*")
        )
        // The device key comes Base64-encoded with the registration, so the token HMAC decodes it.
        preferences = AuthManagementProvider2(context, true)
        // Falls back to the MAC address kept in the secure preferences.
        val storedMacProvider = object : MacAddressProvider {
            override fun getMacAddress(context: Context): String? {
                return preferences.securePrefs.getString("mac_address", null)
            }
        }
        // At this point no provider is registered, so this returns null; a stored address from the
        // secure preferences is adopted directly, otherwise the preferences reader is queued so
        // later lookups re-read them.
        if (resolveMacAddress() == null) {
            val storedMac = storedMacProvider.getMacAddress(appContext)
            synchronized(lock) {
                if (macAddress == null) {
                    if (storedMac == null) {
                        macProviders.add(storedMacProvider)
                    } else {
                        storeMacAddress(storedMac)
                    }
                }
            }
        }
        // Not created until isGuest, isRegistered, setGuest or setRegistered first reads it.
        prefsStore = lazy { PrefsStore.factory.getInstance(context) }
        deferredValue = lazy(SessionLambdaDispatcher(0, this))
    }

    val isGuest: Boolean
        get() = prefsStore.value.prefs.getBoolean("guest", false)

    val isRegistered: Boolean
        get() = prefsStore.value.prefs.getBoolean("registered", false)

    val manufacturerModel: String
        get() {
            val locale = Locale.getDefault()
            // Spaces are removed inside each part and one space joins them, e.g. "Acme Corp" and
            // "Box 2" give "ACMECORP BOX2".
            val manufacturer = Build.MANUFACTURER?.uppercase(locale)?.replace(" ", "") ?: ""
            val model = Build.MODEL?.uppercase(locale)?.replace(" ", "") ?: ""
            return "$manufacturer $model"
        }
    val brandModel: String
        get() {
            val locale = Locale.getDefault()
            val brand = Build.BRAND?.uppercase(locale) ?: ""
            val model = Build.MODEL?.uppercase(locale) ?: ""
            // Avoids repeating the brand: brand "acme" with model "Acme X1" gives "ACME X1", and
            // model "X1" also gives "ACME X1"; an empty brand always returns the model alone.
            if (model.startsWith(brand)) {
                return model
            } else {
                return "$brand $model"
            }
        }
    val osVersion: String
        get() {
             // API 33 and later report the preview-aware release name.
             return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Build.VERSION.RELEASE_OR_PREVIEW_DISPLAY!! else Build.VERSION.RELEASE!!
        }

    /**
     * For example version "2.1" and code 210 give "2.1 (210)".
     */
    val versionString: String
        get() = "$versionName ($versionCode)"

    /**
     * The sequence is lazy, so providers after the first non-empty answer are never asked; a found
     * address is stored, which also releases waiting callbacks. Returns null when no provider
     * answers.
     */
    fun resolveMacAddress(): String? {
        return if (macAddress != null) {
            macAddress
        } else {
            var mac: String?
            synchronized(lock) {
                mac = if (macAddress != null) {
                    macAddress
                } else {
                    val provider = macProviders.asSequence().map { it.getMacAddress(appContext) }.find { !it.isNullOrEmpty() }
                    provider?.also { storeMacAddress(it) }
                    provider
                }
            }
            return mac
        }
    }

    /**
     * Clears registration (and AuthUtils) and logs out only if the device was registered, runs the
     * action, then always marks the device registered with the given guest flag; the login state
     * is restarted only when it had been logged out here.
     */
    fun runUnregistered(action: () -> Int, guest: Boolean): Int {
        val wasRegistered = isRegistered
        if (wasRegistered) {
            this.setRegistered(false)
            LoginStateManager.logout()
        }
        val result = action.invoke()
        setRegistered(true)
        setGuest(guest)
        if (wasRegistered) {
            LoginStateManager.restart()
        }
        return result
    }

    /**
     * Callers in this class hold lock. The commit is synchronous, the providers are dropped so
     * they are never asked again, and each queued callback runs on its own executor, not on the
     * calling thread.
     */
    fun storeMacAddress(mac: String) {
        macAddress = mac
        val prefs = preferences
        prefs.securePrefs.edit(commit = true) { putString("mac_address", mac) }
        macProviders.clear()
        for (pending in pendingMacCallbacks) {
            val executor = pending.second
            executor.execute { pending.first.onResult(mac) }
        }
        pendingMacCallbacks.clear()
    }

    /**
     * Synchronized on the instance, not on lock. Returns at once when not registered; the logout
     * URL is read before the flags are cleared, the server is called only when the event asks for
     * it and a URL exists, and the event is posted either way.
     */
    @Synchronized
    fun logout(event: LogoutEvent) {
        if (!this.isRegistered) {
            return
        } else {
            val logoutUrl = this.preferences.endpoints["logoutUrl"]
            this.setRegistered(false)
            this.setGuest(false)
            if (event.notifyServer && logoutUrl != null) {
                val builder = HttpClientProvider.buildClient(false, false)
                sendLogoutRequest(logoutUrl, builder.build())
            }

            EventBus.getDefault().post(event)
        }
    }

    /**
     * Returns true only when the login screen was started for a guest.
     */
    fun launchLoginIfGuest(context: Context): Boolean {
        return if (this.isGuest) {
            context.startActivity(Intent(context, LoginActivity::class.java))
            true
        } else {
            false
        }
    }

    /**
     * Written with commit, so the flag is on disk before this returns.
     */
    fun setGuest(guest: Boolean) {
        prefsStore.value.prefs.edit(true) {
            putBoolean("guest", guest)
        }
    }

    /**
     * Clearing the flag also clears AuthUtils; setting it leaves AuthUtils untouched.
     */
    fun setRegistered(registered: Boolean) {
        prefsStore.value.prefs.edit(true) {
            putBoolean("registered", registered)
        }
        if (!registered) {
            AuthUtils.clearAll()
        }

    }

    companion object {
        @JvmField
        val holder = DeviceSessionHolder(DeviceSessionFactory)

        fun getInstance(context: Context): DeviceSession = holder.getInstance(context)

        operator fun get(context: Context): DeviceSession = getInstance(context)

        /**
         * Each no-argument accessor passes MainApplication.instance to the holder.
         */
        val instance: DeviceSession get() = holder.createSession()

        @JvmName("currentInstance")
        fun getInstance(): DeviceSession = instance

        /**
         * Must be called on a looper thread, otherwise requireNotNull throws. The callback always
         * runs later through that looper's handler, even when the address is already known.
         */
        fun fetchMacAddress(mainSessionInstance: DeviceSession, c: StringCallback) {
            val looper = requireNotNull(Looper.myLooper()) {
                "handler is null but the current thread is not a looper"
            }
            val handler = ExecutorCompat.create(android.os.Handler(looper))

            var mac = mainSessionInstance.resolveMacAddress()
            if (mac == null) {
                // Re-checks under the lock so an address stored between the lookup and the enqueue
                // is not missed, which would leave the callback waiting forever.
                synchronized(mainSessionInstance.lock){
                    mac = mainSessionInstance.macAddress
                    if (mac == null) {
                        mainSessionInstance.pendingMacCallbacks.add(Pair<StringCallback, Executor>(c, handler))
                    }
                }
            }
            val resolved = mac
            if (resolved != null) {
                handler.execute { c.onResult(resolved) }
            }
        }
    }

    /**
     * createSession, get and getInstance all resolve through the holder with the application
     * instance as context.
     */
    class DeviceSessionHolder(creator: (Context) -> DeviceSession) : SingletonHolder<DeviceSession,Context>(creator){
        fun createSession():DeviceSession{
            return getInstance(MainApplication.instance)
        }

        fun get(): DeviceSession = createSession()

        fun getInstance(): DeviceSession = createSession()
    }


}
