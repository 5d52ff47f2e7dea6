package app.service

import android.content.Context
import androidx.core.net.toUri
import app.analytics.Analytics
import app.diamond.DeviceSession
import app.feed10.PlayerConfig
import app.api.ViewingHistoryHandler
import app.location.LocationRepository as ContentProvider
import app.location.ImageAssetClient as MediaProvider
import app.metadata.MetadataSource
import app.feed9.LocationRepository as DetailsProvider
import app.rights.PlatformRightsManager
import app.core.MainApplication
import app.datasource.SourceProvider
import com.alrelio.raltetro.ui.card.CardActivity
import app.tellavan.TellaVanManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext as PlayableItem
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.raltetro.base.data.model.createItemContext
import location.AlrelioAuthority
import java.util.concurrent.CancellationException

/**
 * Routes feed items to handlers keyed by provider key or URI host; both maps are filled outside
 * this object.
 */
object AppRouter {
    @JvmField
    val instance: AppRouter = this
    val handlers = mutableMapOf<String, AuthoritiesService>()
    val featureHandlers = mutableMapOf<String, VodStateSource>()
    var defaultHandler: AlrelioAuthority? = null

    fun isEnabled(metadata: MetadataSource?): Boolean {
        return metadata?.getFeature()?.isReady() == true
    }

    /**
     * The key is providerKey, else the host of id parsed as a URI. defaultHandler is used when
     * there is no key or nothing is registered under it.
     */
    fun MetadataSource.getHandler(): AuthoritiesService? = let {
        (it.authorityId
            ?: it.id?.toUri()?.host)?.let { name ->
            handlers[name]?.let { handler -> return handler }
        }
        return defaultHandler
    }

    /** The handler of [item], by the rule above, for callers that pass the item. */
    @JvmName("handlerOf")
    fun getHandler(item: MetadataSource?): AuthoritiesService? = item?.getHandler()

    /** The VOD feature of [item], by the rule of the getFeature extension below. */
    @JvmName("featureOf")
    fun getFeature(item: MetadataSource?): VodStateSource? = item.getFeature()

    @Suppress("UNCHECKED_CAST")
    fun resolveLocation(locations: List<Location?>) =
        locations.firstOrNull()?.getFeature()?.getAsset() as Pair<Location, SourceProvider>?

    fun getAction(item: MetadataSource?): ViewingHistoryHandler? {

        // initTellaVan is called as a side effect, and any resolved handler yields the same
        // TellaVanManager.
        item?.getHandler()?.let {
            it.initTellaVan()

            return TellaVanManager
        }

        return null
    }

    /**
     * Recomputed on every read, calling initTellaVan on every registered handler; toSet leaves at
     * most one entry.
     */
    val allActions: Set<ViewingHistoryHandler>
        get() = handlers.entries.map { handler ->
            handler.value.initTellaVan()

            TellaVanManager
        }.toSet()

    /**
     * The schemes of the providers registered for VOD features.
     */
    val vodProviders: Set<String> get() = featureHandlers.keys

    fun getShareLinkBuilder(item: MetadataSource): AuthoritiesService? = item.getHandler()

    fun getOptions(item: MetadataSource?): MediaProvider? {
        item?.getHandler()?.let {
            return it.favoriteClient
        }
        return null
    }

    fun getDetails(item: MetadataSource?): DetailsProvider? {
        item?.getHandler()?.let {
            return it.bookmarkClient
        }
        return null
    }

    fun getStatus(item: MetadataSource?): ContentProvider? {
        item?.getHandler()?.let {
            return it.source
        }
        return null
    }

    /**
     * Same key rule as getHandler but with no default fallback, so an unregistered key gives null.
     */
    fun MetadataSource?.getFeature(): VodStateSource? {
        return (this?.authorityId ?: this?.id?.toUri()?.host)?.let {
            return featureHandlers[it]
        }
    }

    /**
     * Opens VOD player for the corresponding feed item.
     *
     * @param context The context
     * @param program Mandatory feed item
     * @param isParentalControl Parental control flag
     * @param playbackCallback Callback action
     *
     */
    fun playProgram(
        context: Context,
        program: FeedItem,
        isParentalControl: Boolean,
        playbackCallback: () -> Unit
    ) {
        // Short-circuits, so the rights popup is not checked once the guest login has been
        // launched.
        if (DeviceSession.holder.getInstance(context)
                .launchLoginIfGuest(context) || PlatformRightsManager.showRightsPopupForItem(
                context,
                program,
                "playback"
            )
        ) {
            return
        }
        if (isParentalControl) {
            // The callback is passed to requestAccess instead of being run here.
            ParentalControlManager.instance.getInstance(context).requestAccess(
                context,
                program.createItemContext(null)
            ) { playbackCallback() }
        } else {
            playbackCallback()
        }
    }

    fun canHandle(
        series: SeriesData?,
        metadata: FeedItem?
    ): Boolean = metadata?.getHandler()?.isInWishList(series, metadata) == true

    /**
     * Opens the corresponding item through its handler.
     *
     * @param context The context
     * @param item The item to open
     * @param channel The feed item channel data
     * @param auto Auto start playback
     * @param playerOptions The player options
     * @param isAdult Adult flag
     *
     */
    fun openItem(
        context: Context,
        item: PlayableItem?,
        channel: Channel? = null,
        auto: Boolean = false,
        playerOptions: PlayerConfig? = null,
        isAdult: Boolean = false,
    ) = item?.getHandler()?.run {
        playProgram(context, channel, item, auto, isAdult)
    } ?: Unit

    fun isSupported(metadata: FeedItem?): Boolean =
        metadata?.getHandler()?.canPlay(metadata) == true

    /** The handler of [item], for the Java callers that save bookmarks through it. */
    @JvmStatic
    fun handlerFor(item: MetadataSource?): AuthoritiesService? = item?.getHandler()

    /** A purchase is offered for an item marked purchasable whose VOD feature is ready. */
    fun isPurchasable(item: FeedItem?): Boolean = item?.purchasable == true && isEnabled(item)

    /** Stops the playback of every VOD feature, as when playback moves to another target. */
    fun resetPlayer() {
        featureHandlers.values.forEach { it.stop() }
    }

    /** Opens the details card of [metadata], which shows its [series] data where it has some. */
    fun openDetails(context: Context, series: SeriesData?, metadata: FeedItem?) {
        metadata ?: return
        CardActivity.startWithFeed(context, metadata, null, null)
    }


    fun refresh(feature: FeedItem? = null) {
        // Guests skip the refresh entirely.
        if (DeviceSession.instance.isGuest) return

        // A null feature means every registered handler refreshes its wish list.
        if (feature == null) {
            handlers.forEach { action ->
                action.value.refreshWishList()
            }

            return
        }

        feature.getHandler()?.run {
            refreshWishList()
        }
    }

    suspend fun syncRelatedLists(feature: FeedItem? = null) {
        if (DeviceSession.instance.isGuest) return

        if (feature != null) {
            feature.getHandler()?.run {
                syncAccount()
            }
        } else {
            handlers.forEach { handler ->
                handler.value.syncAccount()
            }
        }
    }

    suspend fun installVodModules(context: MainApplication): Boolean {
        // With no feature sources, the result is false rather than the result of an empty fold.
        return if (featureHandlers.isEmpty()) {
            false
        } else featureHandlers.values.fold(false) { acc, item ->
            // Every source is checked, even once one has reported availability
            acc or try {
                item.isReady()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failing source counts as unavailable without hiding the others' results.
                false
            }
        }
    }

    /**
     * Stops at the first non-null result, in the map's insertion order.
     */
    suspend fun findResult(map: Map<*, *>): Any? = featureHandlers.firstNotNullOfOrNull { handler ->
        handler.value.getAsset()
    }

    suspend fun prepareAll(map: Map<*, *>) {
        featureHandlers.forEach { handler ->
            handler.value.getSession()
        }
    }

    fun stopAll() {
        // Guests have nothing to stop.
        if (DeviceSession.instance.isGuest) return

        // The viewing history is read again (the home shows it); reset, which deletes it, is the
        // clear-history setting's (AccountUtils.runPendingTasks).
        allActions.forEach { action ->
            action.refresh()
        }
    }

    /**
     * Toggle (Add/Remove item from WishList directory)
     *
     * @param context The context
     * @param series The WishList series data
     * @param metadata The feed item data
     *
     */
    fun toggleWishlist(
        context: Context,
        series: SeriesData?,
        metadata: FeedItem?
    ): Boolean {
        if (DeviceSession.holder.getInstance(context)
                .launchLoginIfGuest(context)
        ) {
            return false
        }

        // True when the item is already a favorite, so the toggle will remove it.
        val removeFeature = canHandle(series, metadata)

        // The rights popup is only checked when adding, never when removing.
        if (!removeFeature && PlatformRightsManager.showRightsPopupForItem(
                context,
                metadata,
                "wishList"
            )
        ) {
            return false
        }

        // Tracked before the toggle, whatever its outcome.
        Analytics.track(if (removeFeature) Analytics.ConsentAction.removeFromWishlist else Analytics.ConsentAction.addToWishlist)

        // False when metadata is null or no handler resolves.
        return metadata?.getHandler()?.toggleFavorite(series, metadata) == true
    }
}
