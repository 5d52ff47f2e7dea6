/*
 * Acts as one function object whose behaviour is picked by kind. Kind 0 inserts a TvMediaMetadata
 * entity through its DAO's insert adapter on the connection given as the argument, and returns
 * Unit. Any other kind prepares a tile's popup menu and returns whether it was shown. In that
 * path, first is the Context, second is the PopupMenu and the argument is the TileController. Each
 * item is looked up by id and shown, hidden or retitled from the controller's state, and then
 * listeners, analytics, a coroutine and a lifecycle observer are attached before the menu is
 * shown.
 */
package app.resources5

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.analytics.o0_2
import app.analytics.ActionEvent
import app.analytics.Analytics
import app.common.PrefsStore
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.ui.clicks.findFragmentActivity
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tile.contextmenu.PopupDismissListener
import tile.contextmenu.PopupMenuLifecycleObserver
import tile.contextmenu.TileController
import tile.contextmenu.WatchTextUpdateCoroutine
import androidx.sqlite.SQLiteConnection
import app.resources5.TvMediaMetadataDao as MediaDaoImpl
import app.resources5.TvMediaMetadata as MediaEntity

/**
 * The meaning of first, second and the invoke argument depends on kind, so a wrong pairing fails
 * with a ClassCastException at the casts below.
 */
class PopupMenuHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Every kind other than 0 falls into the menu branch, so callers must pass Context,
        // PopupMenu and TileController for it.
        when (kind) {
            0 -> {
                // Inserts the entity on the given connection.
                val dao = first as MediaDaoImpl
                val entity = second as MediaEntity
                val connection = arg as SQLiteConnection
                dao.insertAdapter.insert(connection, entity)
                return Unit
            }
            else -> {
                val context = first as Context
                val menu = second as PopupMenu
                val tileController = arg as TileController
                // The cast to MenuBuilder is needed for visibleItems and setOptionalIconsVisible,
                // which are used after the items are configured.
                val builder = menu.menu as MenuBuilder
                // These two values each drive a pair of items below (wish/unwish and
                // createrec/cancelrec), so a true or false value shows exactly one item of its
                // pair.
                val wished = tileController.isWished()
                val recorded = tileController.isRecorded()
                val watchItem = builder.findItem(ResourceIds.watch)
                if (watchItem != null) {
                    watchItem.isVisible = tileController.canWatch()
                    // The same item serves both actions: its title reads Resume when the
                    // controller can resume, and Watch otherwise.
                    watchItem.title = if (tileController.canResume()) context.getString(StringIds2.s_common_resume)
                    else context.getString(StringIds2.s_common_watch)
                }
                val playItem = builder.findItem(ResourceIds.play)
                if (playItem != null) {
                    playItem.isVisible = tileController.canPlay()
                }
                val openItem = builder.findItem(ResourceIds.open)
                // This stays false unless the menu actually reaches show(), and it is the value
                // this branch returns.
                var shown = false
                if (openItem != null) {
                    // The open item is always hidden in this menu, whatever the controller
                    // reports.
                    openItem.isVisible = false
                }
                // A null or empty rent label hides the Rent item. For example, a label of "" sets
                // an empty title and leaves the item invisible, so Rent appears only when the
                // controller supplies text.
                val rentLabel = tileController.rentLabel(context)
                val rentTitleItem = builder.findItem(ResourceIds.rent)
                if (rentTitleItem != null) {
                    rentTitleItem.title = rentLabel
                }
                val rentVisibleItem = builder.findItem(ResourceIds.rent)
                if (rentVisibleItem != null) {
                    rentVisibleItem.isVisible = !rentLabel.isNullOrEmpty()
                }
                // Buy follows the same rule as rent: the item is visible only for a non-empty
                // label.
                val buyLabel = tileController.buyLabel(context)
                val buyTitleItem = builder.findItem(ResourceIds.buy)
                if (buyTitleItem != null) {
                    buyTitleItem.title = buyLabel
                }
                val buyVisibleItem = builder.findItem(ResourceIds.buy)
                if (buyVisibleItem != null) {
                    buyVisibleItem.isVisible = !buyLabel.isNullOrEmpty()
                }
                val trailerItem = builder.findItem(ResourceIds.trailer)
                if (trailerItem != null) {
                    trailerItem.isVisible = tileController.hasTrailer()
                }
                val moreInfoItem = builder.findItem(ResourceIds.moreinfo)
                if (moreInfoItem != null) {
                    moreInfoItem.isVisible = tileController.hasMoreInfo()
                }
                val wishItem = builder.findItem(ResourceIds.wish)
                if (wishItem != null) {
                    wishItem.isVisible = wished == false
                }
                val unwishItem = builder.findItem(ResourceIds.unwish)
                if (unwishItem != null) {
                    unwishItem.isVisible = wished == true
                }
                val createRecItem = builder.findItem(ResourceIds.createrec)
                if (createRecItem != null) {
                    createRecItem.isVisible = recorded == false
                }
                val cancelRecItem = builder.findItem(ResourceIds.cancelrec)
                if (cancelRecItem != null) {
                    cancelRecItem.isVisible = recorded == true
                }
                val deleteRecItem = builder.findItem(ResourceIds.deleterec)
                if (deleteRecItem != null) {
                    deleteRecItem.isVisible = tileController.canDeleteRecording()
                }
                val tellaVanItem = builder.findItem(ResourceIds.tellavan)
                if (tellaVanItem != null) {
                    tellaVanItem.isVisible = tileController.hasTellaVan()
                }
                val quavaRexItem = builder.findItem(ResourceIds.quavarex)
                if (quavaRexItem != null) {
                    quavaRexItem.isVisible = tileController.hasQuavaRex()
                }
                val shareItem = builder.findItem(ResourceIds.share)
                if (shareItem != null) {
                    // Share visibility is taken from canRecord(context), not from a separate share
                    // check.
                    shareItem.isVisible = tileController.canRecord(context)
                }
                val debugItem = builder.findItem(ResourceIds.debug)
                if (debugItem != null) {
                    // The debug item is visible only when the pref_key_debug_tiles preference is
                    // true. It stays hidden when the preference is unset, because the default is
                    // false.
                    val prefsStore = PrefsStore.getInstance(context)
                    val defaultValue: Boolean = false
                    // Typed preference lookup; only the Boolean branch applies here.
                    val valueType: KClass<*> = Boolean::class
                    val value: Any? = when (valueType) {
                        String::class -> prefsStore.preferences.getString("pref_key_debug_tiles", defaultValue as String)
                        Float::class -> prefsStore.preferences.getFloat("pref_key_debug_tiles", defaultValue as Float)
                        Int::class -> prefsStore.preferences.getInt("pref_key_debug_tiles", defaultValue as Int)
                        Long::class -> prefsStore.preferences.getLong("pref_key_debug_tiles", defaultValue as Long)
                        Boolean::class -> prefsStore.preferences.getBoolean("pref_key_debug_tiles", false)
                        else -> throw UnsupportedOperationException()
                    }
                    // This cast succeeds because the Boolean branch above returns the result of
                    // getBoolean.
                    debugItem.isVisible = value as Boolean
                }
                // visibleItems reflects the visibility just set. If every item is hidden or
                // missing, all setup is skipped, nothing is shown and false is returned.
                if (builder.visibleItems.isNotEmpty()) {
                    val menuContext = builder.context
                    val typedValue = TypedValue()
                    // textColorPrimary is resolved against the menu's own theme, with references
                    // followed, so that resourceId points at a colour resource.
                    val resolved = menuContext.theme
                        .resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
                    var job: Job? = null
                    // When the attribute does not resolve, the tint list is null and the icons
                    // keep no tint.
                    val colorStateList: ColorStateList? = if (resolved) {
                        ContextCompat.getColorStateList(menuContext, typedValue.resourceId)
                    } else {
                        null
                    }
                    builder.setOptionalIconsVisible(true)
                    // The tint is applied only to items that are visible at this moment.
                    for (item in builder.visibleItems) {
                        item.setIconTintList(colorStateList)
                    }
                    // Item clicks are handed to a listener built with kind 3 and the same context
                    // and controller.
                    menu.setOnMenuItemClickListener(o0_2(3, context, tileController))
                    // The event's item id and type are null when the controller has no content
                    // reference.
                    val event = ActionEvent(Analytics.ConsentAction.openContextualMenu)
                    val reference = tileController.contentReference()
                    event.itemId = reference?.id
                    event.itemType = reference?.type
                    Analytics.track(event)
                    // The coroutine gets the controller, the menu builder and the same tint list.
                    // It is launched only when a FragmentActivity is found; otherwise job stays
                    // null.
                    val fragmentActivity = findFragmentActivity(context)
                    if (fragmentActivity != null) {
                        job = fragmentActivity.lifecycleScope.launch(
                            block = WatchTextUpdateCoroutine(tileController, builder, colorStateList)
                        )
                    }
                    // The observer and dismiss listener are registered only when an activity
                    // lifecycle exists. The dismiss listener receives the lifecycle, the observer,
                    // the job handle (possibly null) and the controller.
                    val lifecycle = findFragmentActivity(context)?.lifecycle
                    if (lifecycle != null) {
                        val observer = PopupMenuLifecycleObserver(menu)
                        lifecycle.addObserver(observer)
                        menu.setOnDismissListener(PopupDismissListener(lifecycle, observer, job, tileController))
                    }
                    // show() comes last, so the click and dismiss listeners are already attached
                    // when the menu appears.
                    menu.show()
                    shown = true
                }
                return shown
            }
        }
    }
}
