/*
 * Dispatches preference clicks, tile popup-menu clicks and switch changes, with the integer a
 * choosing the click branch and b and c holding the objects each callback casts to; a wrong type
 * there throws ClassCastException. A preference click with a == 2 goes to the logout dialog; any
 * other value clears caches, shows a toast and pops the back stack. Menu ids are routed to
 * TileController actions, and the debug id builds a multi-section JSON report shown in a dialog. A
 * switch change stores its boolean under the preference key and then asks for a restart.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.account.AccountUtils
import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.WidgetConfig
import ui.ToastHelper as Format2
import app.home.ConfirmDialogBuilder
import app.events.Logger2
import org.json.JSONObject
import app.settings3.SettingsFragment
import app.resources11.ResourceIds
import app.settings.BaseSettingsFragment
import tile.contextmenu.TileController
import app.resources5.PopupMenuHandler as TileMenu

class o0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Preference.OnPreferenceChangeListener,
    PopupMenu.OnMenuItemClickListener, Preference.OnPreferenceClickListener {

    /**
     * Only a == 2 is singled out; every other value takes the cache-clearing path, so b must then
     * be a SettingsFragment and c a Preference or the casts throw.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (a) {
            2 -> return BaseSettingsFragment.showLogoutDialog(
                this.b as Preference,
                this.c as BaseSettingsFragment,
                preference
            )
            else -> {
                val frag = this.b as SettingsFragment
                val pref = this.c as Preference
                // Caches are cleared before the toast and the pop, and the result of
                // popBackStackImmediate becomes the click result, which is false when nothing was
                // on the back stack.
                AccountUtils.clearAllCaches()
                Format2.showToast(pref.context, "Token cleared", 0)
                return frag.parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * a is not read here, so b must be the Context and c the TileController. Paired ids share one
     * action: watch and play both play, wish and unwish both toggle the wish, createrec and
     * cancelrec both toggle recording. Most branches return the controller's result, wish, unwish,
     * share and debug always return true, and an unknown id returns false so the menu treats the
     * click as unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val ctx = this.b as Context
        val c1 = this.c as TileController

        return when (item.itemId) {
            ResourceIds.watch -> c1.play(ctx)
            ResourceIds.play -> c1.play(ctx)
            ResourceIds.open -> c1.open(ctx)
            ResourceIds.rent -> c1.rent(ctx)
            ResourceIds.buy -> c1.buy(ctx)
            ResourceIds.trailer -> c1.playTrailer(ctx)
            ResourceIds.moreinfo -> c1.showMoreInfo(ctx)
            ResourceIds.wish -> {
                c1.toggleWish(ctx)
                true
            }
            ResourceIds.unwish -> {
                c1.toggleWish(ctx)
                true
            }
            ResourceIds.createrec -> c1.toggleRecording(ctx)
            ResourceIds.cancelrec -> c1.toggleRecording(ctx)
            ResourceIds.deleterec -> c1.deleteRecording(ctx)
            ResourceIds.tellavan -> c1.handleTellaVan(ctx)
            ResourceIds.quavarex -> c1.handleQuavaRex(ctx)
            ResourceIds.share -> {
                c1.share(ctx)
                true
            }
            // Builds one text report of blank-line-separated sections, each a label= followed by
            // JSON that JSONObject.toString(4) re-indents by four spaces; an item with id 42 and
            // no series or score starts with id=42, then a blank line, then feed_item= and its
            // JSON.
            ResourceIds.debug -> {
                val model = c1.getTileModel()
                val feedItem = model.feedItem
                val sb = StringBuilder()
                sb.append("id=${feedItem.id}")

                val series = feedItem.seriesData
                if (series != null) {
                    sb.append("\n\nseries_id=${series.seriesId}")
                }

                val info = feedItem.getPrimaryMeta()
                if (info != null) {
                    sb.append("\n\nscore=${info.toPipeString()}")
                }

                // Each section is serialized in its own try, so a failure is logged and the report
                // goes on; the label was appended before the failure, so the text then shows a
                // bare label such as feed_item= with nothing after it.
                try {
                    sb.append("\n\nfeed_item=")
                    val adapter = PlatformApiHelper.moshi.adapter<Any>(FeedItem::class.java, emptySet(), null)
                    // The item is serialized from a copy with locations and playbackUrls set to
                    // null, which keeps those lists out of the dump.
                    val jsonStr = adapter.toJson(feedItem.copy(locations = null, playbackUrls = null))
                    sb.append(JSONObject(jsonStr).toString(4))
                } catch (e: Exception) {
                    Logger2.error(e, "Error dumping feed item $feedItem")
                }

                // Metadata appears only when a cached program exists for the item id; nothing here
                // fetches one.
                val metadata: MetadataProgram? = MetadataProgram.MetadataHelper.getCachedProgram(feedItem.id)
                if (metadata != null) {
                    try {
                        sb.append("\n\nfeed_item_metadata=")
                        val adapter = PlatformApiHelper.moshi.adapter<Any>(MetadataProgram::class.java, emptySet(), null)
                        val jsonStr = adapter.toJson(MetadataProgram.withoutTrailerUrl(metadata))
                        sb.append(JSONObject(jsonStr).toString(4))
                    } catch (e: Exception) {
                        Logger2.error(e, "Error dumping feed item metadata $metadata")
                    }
                }

                val locCache2 = Location
                // Each returned location gets its own feed_item_location= block, serialized from a
                // copy with playbackUrl and playbackUrls set to null; a null result adds no
                // blocks.
                val allLocations: Iterable<Location>? = locCache2.getLocations(feedItem.id)
                if (allLocations != null) {
                    for (loc in allLocations) {
                        try {
                            sb.append("\n\nfeed_item_location=")
                            val adapter = PlatformApiHelper.moshi.adapter<Any>(Location::class.java, emptySet(), null)
                            val modifiedLoc = loc.copy(playbackUrl = null, playbackUrls = null)
                            val jsonStr = adapter.toJson(modifiedLoc)
                            sb.append(JSONObject(jsonStr).toString(4))
                        } catch (e: Exception) {
                            Logger2.error(e, "Error dumping feed item location $loc")
                        }
                    }
                }

                // best_loc is attempted without a null check, unlike the optional sections around
                // it.
                val bestLoc = model.locationRef
                try {
                    sb.append("\n\nbest_loc=")
                    val adapter = PlatformApiHelper.moshi.adapter<Any>(FeedItemLocationAll::class.java, emptySet(), null)
                    val jsonStr = adapter.toJson(bestLoc)
                    sb.append(JSONObject(jsonStr).toString(4))
                } catch (e: Exception) {
                    Logger2.error(e, "Error dumping best score location $bestLoc")
                }

                // Tile and layout configs both come from the parent section's widgetConfig; a
                // missing section or widget config skips that block.
                var tileConfig: WidgetConfig.TileConfig? = null
                val section = feedItem.parentSection
                if (section != null) {
                    val conf = section.widgetConfig
                    if (conf != null) {
                        tileConfig = conf.tileConfig
                    }
                }
                if (tileConfig != null) {
                    try {
                        sb.append("\n\nsection_tile_config=")
                        val adapter = PlatformApiHelper.moshi.adapter<Any>(WidgetConfig.TileConfig::class.java, emptySet(), null)
                        val jsonStr = adapter.toJson(tileConfig)
                        sb.append(JSONObject(jsonStr).toString(4))
                    } catch (e: Exception) {
                        Logger2.error(e, "Error dumping tile config $tileConfig")
                    }
                }

                var layoutConfig: WidgetConfig.LayoutConfig? = null
                if (section != null) {
                    val conf = section.widgetConfig
                    if (conf != null) {
                        layoutConfig = conf.layoutConfig
                    }
                }
                if (layoutConfig != null) {
                    try {
                        sb.append("\n\nsection_layout_config=")
                        val adapter = PlatformApiHelper.moshi.adapter<Any>(WidgetConfig.LayoutConfig::class.java, emptySet(), null)
                        val jsonStr = adapter.toJson(layoutConfig)
                        sb.append(JSONObject(jsonStr).toString(4))
                    } catch (e: Exception) {
                        Logger2.error(e, "Error dumping layout config $layoutConfig")
                    }
                }

                // The report is shown with no dismiss action, and only after the dialog is shown
                // is the item's origin set to the simple class name of TileMenu.
                val builder = ConfirmDialogBuilder(ctx)
                builder.setBody(sb)
                builder.setDismissAction(null)
                builder.show()
                feedItem.origin = TileMenu::class.java.simpleName
                true
            }
            else -> false
        }
    }

    /**
     * a is not read: b must be a SettingsFragment and c the SwitchPreference whose key is written,
     * and a non-Boolean value throws at the cast.
     */
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        val prefsFrag = this.b as SettingsFragment
        val pref = this.c as SwitchPreference

        val prefs2 = prefsFrag.getUserPrefs()
        val key = pref.key

        val mapKey = key

        val editor = prefs2.prefs.edit()

        // The value is stored under the preference's own key, the restart dialog is shown whatever
        // the value, and returning true lets the switch keep its new state.
        editor.putBoolean(mapKey, value as Boolean)

        editor.apply()

        SettingsFragment.showRestartDialog(pref.context)
        return true
    }

}
