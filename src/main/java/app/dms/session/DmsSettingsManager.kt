/*
 * Keeps DMS settings as a section-to-name map, reads them as strings, booleans or numbers, and
 * fetches platform endpoints through a Retrofit service built once in init. A read first checks
 * the override table by the "section.name" key and only then the settings map. A single instance
 * is created through the companion, with its concrete class taken from manifest metadata.
 * Subclasses supply the actual request logic, and requestSection and discoverEndpoints turn the
 * callback-based Rx calls into suspending ones that dispose the subscription on cancellation.
 */
package app.dms.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import app.channel.db.ErrorResumer
import app.common.PrefsStore
import app.core.MainApplication
import app.dms.api.PlatformApiService
import app.feed10.HttpClientProvider
import app.feed10.ProgramDetailsFormatter
import app.events.Logger2
import app.mapper.EndpointsResponseMapper
import app.net.converter.PlaybackUrlBuilder
import events.ErrorResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedFilter
import com.alrelio.raltetro.base.data.model.FeedFilterListAdapter
import com.alrelio.raltetro.dms.MobileDmsSettingsManager
import com.alrelio.raltetro.dms.PlatformApiEndpoints
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

abstract class DmsSettingsManager(context: Context) {
    data class SettingValue(val section: String, val name: String)

    interface SettingListener {
        fun onSettingChanged(section: String, name: String, oldValue: String?, newValue: String?): Boolean
    }

    val preferences by lazy { PrefsStore.getInstance(context) }
    val context: Context = context.applicationContext

    val api: PlatformApiService
    var endpoints: PlatformApiEndpoints? = null

    /**
     * Typed as a read-only Map but built as a TreeMap, so sections iterate in sorted order;
     * clearSettings relies on that concrete type in its cast.
     */
    val settingsMap: Map<String, Map<String, DmsSetting>> by lazy {
        TreeMap<String, Map<String, DmsSetting>>()
    }
    val settings: Map<String, Map<String, DmsSetting>> get() = settingsMap

    fun getAll(): Map<String, Map<String, DmsSetting>> = settingsMap

    /**
     * Keys are "section.name" compared case-insensitively, so an override for "General.Foo" also
     * answers a read of general/foo; the lambda gets the section and name and returns the value to
     * use.
     */
    protected val overrides = TreeMap<String, (String, String) -> String>(String.CASE_INSENSITIVE_ORDER)

    val listeners = ConcurrentHashMap<SettingValue, CopyOnWriteArrayList<SettingListener>>()

    /**
     * If another thread stores a list for the same key first, putIfAbsent hands back that list, so
     * the listener always joins the list held in the map and is never lost.
     */
    fun addListener(section: String, name: String, listener: SettingListener) {
        val key = SettingValue(section, name)
        var list = listeners[key]
        if (list == null) {
            val newList = CopyOnWriteArrayList<SettingListener>()
            list = listeners.putIfAbsent(key, newList) ?: newList
        }
        list.add(listener)
    }

    fun dumpSettings() {
        settingsMap.keys.forEach { section ->
            Logger2.instance.log("dump: section = [%s]", section)
            val sectionSettings = settingsMap[section]!!
            sectionSettings.keys.forEach { name ->
                val setting = sectionSettings[name]!!
                Logger2.instance.log("  [%s] => [%s]", name, setting.value)
            }
        }
    }

    abstract fun executeRequest(callback: ErrorResumer): Disposable?

    protected abstract fun executeSectionRequest(section: String, callback: ContinuationErrorHandler): Disposable?

    fun getBoolean(section: String, name: String) = getBoolean(section, name, false)
    /**
     * A present value is true only for "1", "yes" or "true" in any case: "YES" gives true, "on" or
     * "0" give false; a missing value gives defaultValue.
     */
    fun getBoolean(section: String, name: String, defaultValue: Boolean): Boolean {
        val value = getRawValue(section, name) ?: return defaultValue
        val lowerCaseVal = value.lowercase()
        return ("1" == lowerCaseVal) || ("yes" == lowerCaseVal) || ("true" == lowerCaseVal)
    }

    fun getInt(defaultValue: Int, section: String, name: String): Int {
        val value = getRawValue(section, name) ?: return defaultValue
        return value.toIntOrNull() ?: 0
    }

    fun getLong(defaultValue: Long, section: String, name: String): Long {
        val value = getRawValue(section, name) ?: return defaultValue
        return value.toLongOrNull() ?: 0L
    }

    /**
     * The override table is read under its own lock because TreeMap is not thread-safe; an
     * override wins even when the map holds a value for the same setting.
     */
    fun getRawValue(section: String, name: String): String? {
        val override = synchronized(overrides) {
            overrides["$section.$name"]
        }
        if (override != null) {
            return override.invoke(section, name)
        }

        return settingsMap[section]?.get(name)?.value
    }

    /** The setting's value, or null when the section has none. */
    fun getString(section: String, name: String): String? = getRawValue(section, name)

    fun getString(section: String, name: String, defaultValue: String): String {
        return getRawValue(section, name) ?: defaultValue
    }

    /**
     * The subclass request reports through ContinuationErrorHandler, which resumes this coroutine;
     * a null disposable means there is nothing to cancel.
     */
    suspend fun requestSection(section: String): ErrorResult = suspendCancellableCoroutine { continuation ->
        val disposable = executeSectionRequest(section, ContinuationErrorHandler(continuation))
        if (disposable != null) {
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    suspend fun discoverEndpoints(): ErrorResult = suspendCancellableCoroutine { continuation ->
        val handler = EndpointsRequest(this@DmsSettingsManager, continuation)
        // Each missing discovery setting falls back to an empty string, so the placeholders below
        // are replaced with empty text rather than left as they are.
        val apiKeyId = getString("platform.discovery", "apikeyid", "")
        var url = getString("platform.discovery", "url", "")

        val realm = getString("platform", "realm", "")

        url = url.replace("{realm}", PlaybackUrlBuilder.UrlFormatter.urlEncode(realm))

        // The time step is time_round in seconds scaled to milliseconds, defaulting to 24 hours:
        // 86400 × 1000 = 86,400,000 ms.
        val time = ProgramDetailsFormatter.floorToMultiple(
            System.currentTimeMillis(),
            getLong(TimeUnit.HOURS.toSeconds(24), "platform.discovery", "time_round") * 1000
        )

        url = url.replace("{date}", PlaybackUrlBuilder.UrlFormatter.urlEncode(time.toString()))
        url = url.replace("{apiKeyId}", PlaybackUrlBuilder.UrlFormatter.urlEncode(apiKeyId))

        val disposable: Disposable?
        if (url.isEmpty()) {
            disposable = null
            handler.fail("Invalid discovery URL", "STA004", null)
        } else {
            // The API key id is sent as the NTG_SAS_API_KEY_ID header; the network call runs on
            // the IO scheduler and the result handlers run on the Android main thread.
            disposable = api.fetchEndpoints(Collections.singletonMap("NTG_SAS_API_KEY_ID", apiKeyId), url)
                .map(EndpointsResponseMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlatformEndpointsHandler(handler), ErrorCallback(url, handler))
        }
        if (disposable != null) {
            continuation.invokeOnCancellation { disposable.dispose() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun clearSettings() {
        (settingsMap as TreeMap<String, Map<String, DmsSetting>>).clear()
        preferences.removeKey("dms_settings", true)
        AppRouter.handlers.forEach { handler ->
            handler.value.initTellaVan()
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @SuppressLint("StaticFieldLeak")
        @get:JvmName("instanceOrNull")
        var instance: DmsSettingsManager? = null
        /**
         * The unsynchronized null check is only a fast path; create repeats the check under the
         * lock, so two racing callers still share one instance.
         */
        fun getOrCreate(context: Context) = instance ?: create(context)

        fun getDefault() = instance ?: create()

        fun getInstance(context: Context) = getOrCreate(context)

        fun get(context: Context) = getOrCreate(context)

        fun getInstance() = getDefault()

        /**
         * The class named in the manifest metadata must extend this class and declare a
         * constructor taking a single Context, or reflection fails; with no name given,
         * MobileDmsSettingsManager is used.
         */
        @Synchronized
        fun create(
            context: Context = MainApplication.instance
        ): DmsSettingsManager {
            if (instance == null) {
                val appInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                val className = appInfo.metaData.getString("com.alrelio.raltetro.dms.SETTINGS_MANAGER_CLASS_NAME")
                val settingsClass = when (className) {
                    null -> MobileDmsSettingsManager::class.java
                    else -> Class.forName(className)
                } as Class<DmsSettingsManager>
                instance = settingsClass.getDeclaredConstructor(Context::class.java).newInstance(context)
            }

            return instance!!
        }
    }

    init {
        val httpClientBuilder = HttpClientProvider.buildClient(true, true)
        api = Retrofit.Builder().run {
            client(httpClientBuilder.build())
            // Retrofit.Builder.build requires a base URL, so one is set here even though the
            // endpoint request is given its own url.
            baseUrl("https://www.google.com/")
            // Retrofit asks converters in the order added, so plain String bodies go to the
            // scalars converter before Moshi.
            addConverterFactory(ScalarsConverterFactory.create())

            val moshi = Moshi.Builder().run {
                add(FeedFilter::class.java, FeedFilterListAdapter())
                build()
            }
            addConverterFactory(MoshiConverterFactory.create(moshi))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            build()
        }.create(PlatformApiService::class.java)
    }
}
