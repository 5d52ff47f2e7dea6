/*
 * Decides which rights a channel or feed item needs for an action, and whether to show a
 * subscription-needed dialog. Three states (commercial offers, platform default rights and the
 * user's rights) are filled by the retrieve functions, and all three must be non-null before any
 * lookup gives an answer. Lookups go from the most specific source to the least: item location,
 * then channel metadata, then platform defaults. Each lookup picks a list through getRightsForType
 * and passes it through filterAllowedRights.
 */
package app.rights

import android.content.Context
import app.home.ConfirmDialogBuilder
import app.network.Result
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ChannelMetadata
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.rights.DefaultRights
import com.alrelio.raltetro.rights.UserRights
import dialogs.DialogClickListener
import events.AlrelioTokenRenewedEvent
import events.RightsChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rights.RightsRepository
import timber.log.Timber

object PlatformRightsManager {
    /**
     * Set only by retrieveCommercialOffers; the code here reads it only to check that loading has
     * happened.
     */
    var commercialOffers: Map<String, List<String>?>? = null
    var defaultRights: DefaultRights? = null
    var userRights: UserRights? = null

    fun getPlaybackRights(channel: Channel): List<String>? {
        if (PlatformRightsManager.commercialOffers == null || PlatformRightsManager.defaultRights == null || PlatformRightsManager.userRights == null) {
            return null
        }
        val channelId = channel.epgId
        if (channelId != null) {
            // If the channel or its metadata is missing, getRightsForType receives null and
            // returns null, so control falls through to the defaults.
            val channelMetadata = ChannelListManager.getChannelOrPlaceholder(channelId)
            val metadata: ChannelMetadata? = if (channelMetadata != null) channelMetadata.metadata else null
            val rights = getRightsForType(
                "playback",
                "scheduledevent",
                if (channelMetadata != null && metadata != null) metadata.rights else null
            )
            // Once the channel supplies any list, its filtered result is returned even when that
            // result is null; the defaults are tried only when the channel supplies no list.
            if (rights != null) {
                return filterAllowedRights(rights)
            }
        }
        // Fall back to the platform default rights
        val rights2 = getRightsForType(
            "playback",
            "scheduledevent",
            PlatformRightsManager.defaultRights
        )
        return if (rights2 != null) {
            filterAllowedRights(rights2)
        } else {
            null
        }
    }

    /**
     * Picks a list from a rights object by action type. "playback" looks up subType in the
     * playback map and falls back to its "default" entry; "tellaVan", "record" and "wishList" map
     * straight to their fields; any other type, or null rights, gives null. Example: with a
     * playback map of {scheduledevent:[A], default:[B]}, subType "other" gives [B].
     */
    fun getRightsForType(
        type: String,
        subType: String?,
        defaultRights: DefaultRights?
    ): List<String>? {
        if (defaultRights != null) {
            val playback: Map<String, List<String>>? = defaultRights.playback
            when (type) {
                "tellaVan" -> return defaultRights.tellaVan
                "playback" -> {
                    var list = if (subType == null || playback == null) null else playback.get(subType)
                    return if (list != null) {
                        list
                    } else {
                        if (playback == null) null else playback.get("default")
                    }
                }
                "record" -> return defaultRights.record
                "wishList" -> return defaultRights.wishList
            }
        }
        return null
    }

    /**
     * The subscription-needed popup for playback that needs one of [rights] (the passes that would
     * allow it), the same dialog as [showRightsPopupForItem]; called on the main thread.
     */
    fun openRightsPopup(context: Context, rights: List<String>?) {
        val str = context.getString(R.string.s_app_name)
        val builder = ConfirmDialogBuilder(context)
        builder.setTitleRes(R.string.s_subscription_needed_popup_title)
        builder.setMessageText(context.getString(R.string.s_subscription_needed_popup_message, str))
        builder.setNegativeButtonRes(R.string.s_subscription_needed_popup_button_subscribed, DialogClickListener(1, context))
        builder.setPositiveButtonRes(R.string.s_subscription_needed_popup_button_ok, DismissClickListener())
        builder.show()
    }

    /**
     * Finds the rights needed for [type], trying the item's primary location rights keyed by type,
     * then its channel's metadata (with the location type as subType), then the platform defaults.
     * Returns true when a non-empty list was found and the dialog was scheduled. Returns false
     * when no list was found or the states are not loaded.
     */
    fun showRightsPopupForItem(context: Context, item: FeedItem?, type: String): Boolean {
        var rights = run {
            if (PlatformRightsManager.commercialOffers == null || PlatformRightsManager.defaultRights == null || PlatformRightsManager.userRights == null) {
                return@run null
            }
            val itemLocation = item?.findPrimaryLocation()
            val itemLocationRef = itemLocation?.locationRef
            val customRights = itemLocationRef?.rights
            val rights2 = customRights?.get(type)
            // As in getPlaybackRights, the first source that supplies a list decides the result,
            // even if filtering turns it into null.
            return@run if (rights2 != null) {
                filterAllowedRights(rights2)
            } else {
                val subType = itemLocationRef?.type
                val channelId = itemLocationRef?.channelEpgId
                if (channelId != null) {
                    val channelMetadata = ChannelListManager.getChannelOrPlaceholder(channelId)
                    val channelRights =
                        if (channelMetadata == null) null else channelMetadata.metadata?.rights
                    val channelRightsForCurrentSchedule =
                        getRightsForType(type, subType, channelRights)
                    if (channelRightsForCurrentSchedule != null) {
                        return@run filterAllowedRights(channelRightsForCurrentSchedule)
                    }
                }
                val defaultRightsForCurrentSchedule = getRightsForType(
                    type,
                    subType,
                    defaultRights
                )
                if (defaultRightsForCurrentSchedule != null) {
                    filterAllowedRights(defaultRightsForCurrentSchedule)
                } else {
                    null
                }
            }
        }
        if (rights != null && !rights.isEmpty()) {
            // The dialog is posted to the main dispatcher, so callers on any thread get an
            // immediate true before it appears.
            CoroutineScope(Dispatchers.Main).launch {
                val str = context.getString(R.string.s_app_name)
                val builder = ConfirmDialogBuilder(context)
                builder.setTitleRes(R.string.s_subscription_needed_popup_title)
                builder.setMessageText(context.getString(R.string.s_subscription_needed_popup_message, str))
                builder.setNegativeButtonRes(
                    R.string.s_subscription_needed_popup_button_subscribed,
                    DialogClickListener(1, context)
                )
                builder.setPositiveButtonRes(
                    R.string.s_subscription_needed_popup_button_ok,
                    DismissClickListener()
                )
                builder.show()
            }
            return true
        }
        return false
    }

    /**
     * Returns [rights] unchanged when it is non-empty and removing its entries from the user's
     * rights leaves nothing. It also returns it when the user's rights are unknown, because the
     * null chain makes the check not equal false. Example: user [A] with rights [A,B] gives [A,B];
     * user [A,C] with rights [A] leaves [C] and gives null.
     */
    fun filterAllowedRights(rights: List<String>): List<String>? {
        if (!rights.isEmpty() && (userRights?.rights?.minus(rights.toSet())?.isEmpty() != false)) {
            return rights
        }
        return null
    }

    /**
     * A null repository result keeps the stored value. Any non-success result is thrown, using its
     * own exception when it has one.
     */
    suspend fun retrieveCommercialOffers() {
        val result = withContext(Dispatchers.IO) {
            RightsRepository.fetchCommercialOffers()
        } ?: return
        if (result !is Result.Success<*>) {
            throw result.exceptionOrNull() ?: Exception()
        }
        val offers = result.getOrNull()
        commercialOffers = offers
        Timber.i("commercialOffers: ${offers}")
    }

    suspend fun retrieveDefaultRights() {
        val result = withContext(Dispatchers.IO) {
            RightsRepository.fetchDefaultRights()
        } ?: return
        if (result !is Result.Success<*>) {
            throw result.exceptionOrNull() ?: Exception()
        }
        val rights = result.getOrNull()
        defaultRights = rights
        Timber.i("defaultRights: ${rights}")
    }

    suspend fun retrieveUserRights() {
        val result = withContext(
            Dispatchers.IO
        ) { RightsRepository.fetchUserRights() } ?: return
        if (result !is Result.Success<*>) {
            throw result.exceptionOrNull() ?: Exception()
        }
        val rights = result.getOrNull()
        userRights = rights
        Timber.i("userRights: ${rights}")
        // Registration happens only after a successful load, and the check keeps it to one time,
        // because EventBus throws when the same subscriber registers twice.
        val bus = EventBus.getDefault()
        if (
            bus.isRegistered(this) == false
        ) {
            bus.register(this)
        }
        // The event is posted after the new rights are stored, so listeners read the current
        // values.
        EventBus.getDefault().post(RightsChangedEvent(10))
    }

    /**
     * Runs on an EventBus background thread. Failures are only logged, and since
     * retrieveUserRights throws before assigning, a failed reload keeps the previous user rights.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onAlrelioTokenRenewedEvent(event: AlrelioTokenRenewedEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                retrieveUserRights()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

}
