/*
 * Gathers unrelated deferred lookups and actions behind one function object: the constructor index
 * picks a branch in invoke, the untyped target is cast to the class that branch needs, and the
 * result is a view, string, float, adapter, preference value or settings map. Action branches end
 * with Unit and unmatched indexes return null. A non-null target of the wrong class throws
 * ClassCastException.
 */
package app.login

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import app.content2.TabViews
import app.core.MainApplication
import app.device.DeviceItemPresenter
import app.dms.session.DmsSetting
import app.dms.session.DmsSettingsManager
import app.gaming.ui.EnterTvCodeDialog
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.resources6.ViewIds
import app.resources7.StringResourceIds
import app.resources7.TileBinder
import app.rows.CardDetailViewHolder
import app.ui.home2.BrowseFragment
import app.ui5.TimedValue
import com.alrelio.raltetro.base.data.model.LanguageIsoOption
import com.alrelio.raltetro.ui.custom.HeaderPreview
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.player.tv.PlayerControlsBackgroundView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.section.SectionView2
import epg2.EpgFragment
import events.ExcludedLanguagesUpdated
import org.greenrobot.eventbus.EventBus as c_2
import app.events.Logger2
import moreinfo.MoreInfoViewHandler
import org.json.JSONArray
import org.json.JSONObject
import java.util.TreeMap
import kotlin.reflect.KClass

// Each index selects a different deferred value or action on the given target.
class SwitchSupplier(val index: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            // Creates an adapter whose presenter selector maps TimedValue items to
            // DeviceItemPresenter with the device item layout, installs it on the fragment through
            // setAdapter, and returns it.
            0 -> {
                val fragment = target as DeleteDeviceFragment
                return ArrayObjectAdapter(ClassPresenterSelector().apply {
                    addClassPresenter(TimedValue::class.java, DeviceItemPresenter(LayoutIds.device_item))
                }).also(fragment::setAdapter)
            }
            1 -> {
                // Returns null when the item view holds no view with this id, as do the other
                // findViewById branches.
                return (target as CardDetailViewHolder).itemView.findViewById<TextView>(ResourceIds.info_category_genre_date_country_parental_guidance)
            }
            2 -> {
                // Reads the strict-mode debug flag through the typed preference lookup
                val prefs = (target as MainApplication).dataSourceLazy.value
                val defaultValue = false
                val type: KClass<*> = Boolean::class
                // type is fixed to Boolean, so only the getBoolean branch runs and the other casts
                // are never evaluated; an unset key reads as false.
                val value: Any? = when (type) {
                    String::class -> prefs.sharedPreferences.getString("pref_key_debug_strict_mode", defaultValue as String?)
                    Float::class -> prefs.sharedPreferences.getFloat("pref_key_debug_strict_mode", defaultValue as Float)
                    Int::class -> prefs.sharedPreferences.getInt("pref_key_debug_strict_mode", defaultValue as Int)
                    Long::class -> prefs.sharedPreferences.getLong("pref_key_debug_strict_mode", defaultValue as Long)
                    Boolean::class -> prefs.sharedPreferences.getBoolean("pref_key_debug_strict_mode", false)
                    else -> throw UnsupportedOperationException()
                }
                return value as Boolean
            }
            3 -> {
                return (target as MoreInfoViewHandler).scrollView.findViewById<TextView>(ResourceIds.card_tag_line)
            }
            4 -> {
                // Stored settings that cannot be parsed are removed and replaced by an empty map
                val json = ((target as DmsSettingsManager).preferences.sharedPreferences.getString("dms_settings", null))
                // A missing key returns an empty case-insensitive map directly, leaving
                // preferences untouched; an empty string does the same.
                val settings = if (json != null) {
                    if (json.isEmpty())
                        return TreeMap<String, TreeMap<String, DmsSetting>>(String.CASE_INSENSITIVE_ORDER)
                    else {
                        try {
                            // Expected shape is an object of groups, each an array of objects with
                            // string name and value, e.g. {"audio":[{"name":"x","value":"1"}]}
                            // becomes audio -> {x -> DmsSetting("audio", "x", "1")}.
                            val root = JSONObject(json)
                            // Both map levels compare keys ignoring case, so "Audio" and "audio"
                            // reach the same entry.
                            TreeMap<String, TreeMap<String, DmsSetting>>(String.CASE_INSENSITIVE_ORDER).also { result ->
                                val keys = root.keys()
                                while (keys.hasNext()) {
                                    val next = keys.next()
                                    TreeMap<String, DmsSetting>(String.CASE_INSENSITIVE_ORDER).also { values ->
                                        val array = root.get(next) as JSONArray
                                        val lastIndex = array.length() - 1
                                        // An empty array skips the loop but still stores an empty
                                        // inner map under its group.
                                        if (lastIndex >= 0) {
                                            for (i in 0..lastIndex) {
                                                val element = array.get(i)
                                                val entry = element as JSONObject
                                                val nameValue = entry.get("name")
                                                val name = nameValue as String
                                                val value = entry.get("value")
                                                // Names repeated within a group, ignoring case, keep
                                                // the last value.
                                                values[name] = DmsSetting(next, name, value as String)
                                            }
                                        }
                                    }.also {
                                        result[next] = it
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.error(e, "Failed to deserialize settings: $json")
                            // Yielding null makes the final return fall back to an empty map.
                            null
                        }
                    }
                } else {
                    return TreeMap<String, TreeMap<String, DmsSetting>>(String.CASE_INSENSITIVE_ORDER)
                }
                return settings ?: (TreeMap<String, TreeMap<String, DmsSetting>>(String.CASE_INSENSITIVE_ORDER).also {
                    // Removing the unreadable value means the next read takes the missing-key path
                    // instead of failing and logging again.
                    target.preferences.removeKey("dms_settings", true)
                })
            }
            5 -> {
                return (target as EnterPinCodeView).findViewById<TextView>(ResourceIds.descriptionTextView)
            }
            6 -> {
                return (target as PlayerFragment).requireView().findViewById<PlayerControlsBackgroundView>(ResourceIds.playback_controls_background)
            }
            // A null dialog is allowed and does nothing; this branch falls through to return Unit.
            8 -> {
                (target as AlertDialog?)?.dismiss()

            }
            9 -> {
                return (target as Context).getString(StringIds2.chromecast_stream_priorities)
            }
            10 -> {
                return (target as TileBinder).context.getString(StringResourceIds.join_separator_accessibility)
            }
            11 -> {
                // ResourcesCompat reads the float dimension from the header preview's resources.
                return ResourcesCompat.getFloat((target as HeaderPreview).resources, DimenRes.picture_in_graphic_section_height_pc)
            }
            12 -> {
                return (target as SectionView2).findViewById<View>(ResourceIds.section_header)
            }
            13 -> {
                return (target as EnterTvCodeDialog).requireView().findViewById<TextView>(ViewIds.chooseDeviceTextView)
            }
            14 -> {
                return (target as EpgFragment).getString(StringIds2.s_common_tv_guide)
            }
            15 -> {
                (target as LanguageIsoOption).apply {
                    // Flips the exclusion flag and notifies observers before the EventBus post, so
                    // subscribers see the updated value on the same option object.
                    excluded = !excluded
                    notifyChange()
                }.also {
                    c_2.getDefault().post(ExcludedLanguagesUpdated(it))
                }
            }
            16 -> {
                // Yields null when the fragment has no activity or its activity is not a TabViews.
                return ((target as BrowseFragment).activity as? TabViews)?.titleView
            }
            // Selectors 7 and above 16 stand in SwitchSupplierAbsentParts.
            else -> return null
        }
        // The action branches 8 and 15 return Unit.
        return Unit
    }
}
