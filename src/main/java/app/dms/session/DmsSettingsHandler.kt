/*
 * Handles the DMS settings response and completes the continuation held by the
 * ContinuationErrorHandler. Error responses and empty bodies lead to either a logout or an
 * AuthException. Otherwise the exchange string is parsed into a case-insensitive section → name →
 * DmsSetting map. If that map differs from the manager's settingsMap, it is saved to preferences
 * and copied into the existing map in place. A DmsSettingsEvent is posted and resumed before the
 * registered listeners are told about changed values. Any listener returning true restarts the
 * app.
 */
package app.dms.session

import app.core.MainApplication
import app.diamond.AuthManagementProvider
import app.diamond.AuthUtils
import app.diamond.DeviceSession
import org.greenrobot.eventbus.EventBus
import com.alrelio.raltetro.dms.MobileDmsSettingsManager
import com.alrelio.raltetro.dms.network.DmsSettingsResponse
import events.DmsSettingsEvent
import events.LogoutEvent
import io.reactivex.rxjava3.functions.Consumer
import app.events.Logger2
import retrofit2.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.TreeMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.net.HttpURLConnection

class DmsSettingsHandler<T : Any>(private val settingsManager: MobileDmsSettingsManager, private val errorHandler: ContinuationErrorHandler) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        val resp = t as Response<*>

        val continuation = errorHandler.continuation

        val response = resp.raw()

        // A successful status with a null body is treated as an error too.
        val dmsResponse = resp.body() as DmsSettingsResponse?

        if (!response.isSuccessful || dmsResponse == null) {
            val errorBody = try {
                resp.errorBody()?.string() ?: ""
            } catch (e: Exception) {
                ""
            }

            val status = try {
                JSONObject(errorBody).getInt("status")
            } catch (e: Exception) {
                -1
            }

            Logger2.d("requestDmsSettings error: code = [${response.code}], status = [$status], message = [$errorBody]")

            val isUnauthorized = if (response.code == HttpURLConnection.HTTP_BAD_REQUEST) {
                // A 400 with a positive status other than 10505 counts as unauthorized; a 400
                // whose body has no status (-1) does not.
                status > 0 && status != 10505
            } else {
                response.code == HttpURLConnection.HTTP_UNAUTHORIZED
            }

            if (isUnauthorized) {
                val message = "requestDmsSettings code = [${response.code}], message = [$errorBody], status = [$status]"
                val event = LogoutEvent(false, message)
                val state = DeviceSession.instance
                state.logout(event)

                continuation.resumeWithException(Exception("Logged out"))
            } else {
                val authError = AuthManagementProvider.AuthStepError(response.code, status, "requestDmsSettings", null)
                val authException = AuthUtils.AuthException(authError)
                errorHandler.failWith(errorBody, authException)
            }

            return
        }

        val scripts = dmsResponse.exchange

        // A null exchange, invalid JSON, a missing upgradecheck.script.setting path or an
        // unexpected shape all give null, which fails the request below.
        val settings = scripts?.let {
            try {
                JSONObject(scripts)
            } catch (e: JSONException) {
                Logger2.e(e)
                null
            }
        }?.let { JsonPathObject(it) }?.resolve("upgradecheck.script.setting")?.let { data ->
            val settingList = when (data) {
                is JsonPathObject -> listOf(data)
                is ArrayList<*> -> ArrayList<Any?>(data)
                else -> {
                    Logger2.d("Unable to read channels from data %s", scripts)
                    return@let null
                }
            }

            // Both levels ignore case, so the sections "Player" and "player" share one entry.
            val settingsMap = TreeMap<String, TreeMap<String, DmsSetting>>(String.CASE_INSENSITIVE_ORDER)

            settingList.forEach { any ->
                (any as? JsonPathObject)?.let { setting ->
                    val flag = when (val flag = setting.resolve("flag")) {
                        is String -> flag.toInt()
                        is Int -> flag.toInt()
                        else -> 0
                    }

                    // Settings with these flag values are dropped; a missing or non-numeric flag
                    // counts as 0 and is dropped too.
                    if (flag == 0 || flag == 3 || flag == 6 || flag == 9) return@let

                    // The value may be empty but not missing. Section and name must both be
                    // non-empty.
                    val value = setting.resolve("value") as String? ?: return@let
                    val section = (setting.resolve("section") as String?)?.takeIf { it.isNotEmpty() } ?: return@let
                    val name = (setting.resolve("name") as String?)?.takeIf { it.isNotEmpty() } ?: return@let

                    // A section map is created the first time a setting for that section is found.
                    val sectionValues = settingsMap[section] ?: TreeMap<String, DmsSetting>(String.CASE_INSENSITIVE_ORDER).also { sectionValues -> settingsMap[section] = sectionValues }

                    // For duplicate names in a section, the later value replaces the earlier one,
                    // and TreeMap keeps the first key's spelling.
                    sectionValues.put(name, DmsSetting(section, name, value))
                }
            }

            settingsMap
        }

        if (settings == null) {
            errorHandler.failWith("Invalid DMS settings exchange", null)
            return
        }

        val dmsSettings = settingsManager

        var hasChange = true

        // The maps are compared with equals. If they are equal, nothing is saved, no listener runs
        // and the event reports no change.
        if (settings == dmsSettings.settingsMap) {
            hasChange = false
        }

        val current = dmsSettings.settingsMap as TreeMap<String, Map<String, DmsSetting>>
        // TreeMap(current) copies the outer map and keeps its case-insensitive comparator. Because
        // clear() below only drops outer entries, previous still refers to the old section maps.
        val previous: Map<String, Map<String, DmsSetting>>? = if (hasChange) TreeMap(current) else null

        if (hasChange) {
            // The saved shape is {"player":[{"name":"a","value":"1"}]}, with one array per
            // section.
            dmsSettings.preferences.apply {
                JSONObject().apply {
                    settings.forEach { setting ->
                        val (section, values) = setting
                        put(
                            section,
                            JSONArray(
                                values.map {
                                    val (_, dmsSetting) = it
                                    val map = mapOf("name" to dmsSetting.name, "value" to dmsSetting.value)
                                    JSONObject(map)
                                },
                            ),
                        )
                    }
                }.toString().apply {
                    // commit() writes synchronously, so the preference is saved before the
                    // in-memory map is replaced.
                    prefs.edit()
                        .putString("dms_settings", this)
                        .commit()
                }
            }

            // The existing map object is changed in place, so anything holding the manager's
            // settingsMap sees the new values.
            current.clear()
            current.putAll(settings)
        }

        val event = DmsSettingsEvent(true, hasChange)

        EventBus.getDefault().post(event)
        // The event is posted and the caller is resumed before any listener runs or the app
        // restarts.
        continuation.resume(event)

        // previous is non-null only when the settings changed.
        if (previous != null) {
            var refreshPrefs = false

            dmsSettings.listeners.forEach { dmsSetting ->
                val (match, listeners) = dmsSetting
                if (listeners.isNotEmpty()) {
                    val section = match.section
                    val name = match.name

                    // A removed setting gives newValue null, an added one gives oldValue null, and
                    // either case counts as a change.
                    val oldValue = previous[section]?.get(name)?.value
                    val newValue = settings[section]?.get(name)?.value

                    if (oldValue != newValue) {
                        // Every listener is notified, even after one already asked for a restart.
                        for (listener in listeners) {
                            refreshPrefs = refreshPrefs or listener.onSettingChanged(section, name, oldValue, newValue)
                        }
                    }
                }
            }

            if (refreshPrefs) {
                // The restart happens at most once, after every listener has been notified.
                MainApplication.instance.restartApp()
            }
        }
    }
}
