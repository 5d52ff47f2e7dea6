/*
 * Maps a widget's configured item-click action onto a TileConfig that describes what a tile click
 * should do. resolveForWidget takes the action from the widget, or else from the default config,
 * and hands it to resolveForClick, which branches on the action's subtype. The switch branch picks
 * a nested action and recurses with it. An unrecognised or missing action gives a PlayerConfig
 * only for channel items and NoPlaybackAction for everything else.
 */
package app.feed10

import app.config.ConfigRepository
import app.core.MainApplication
import app.resources11.StringIds2
import app.support.CommonUtils
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.base.data.model.WidgetConfig
import com.alrelio.raltetro.base.data.model.filterByType
import app.events.Logger2

/**
 * Resolves a WidgetConfig.OnItemClick into a TileConfig.
 */
object ItemClickResolver {

    /**
     * Resolve tile configuration from widget and item data.
     */
    fun resolveForWidget(widget: Widget?, feedItem: FeedItem?, rawMetadata: FeedItem?): TileConfig {
        // When the widget, its config or its onItemClick is null, the onItemClick of the default config is
        // used; if both are null the click falls to the else branch.
        val itemClick = widget?.getConfig()?.onItemClick ?: ConfigRepository.defaultConfig?.onItemClick
        return resolveForClick(itemClick, feedItem, rawMetadata)
    }

    /**
     * Resolve tile configuration from item click configuration.
     */
    fun resolveForClick(
        action: WidgetConfig.OnItemClick?,
        feedItem: FeedItem?,
        rawMetadata: FeedItem?
    ): TileConfig {
        return when (action) {
            is WidgetConfig.OnItemClickCard -> {
                CardConfig(action.params?.type, action.params?.key, rawMetadata)
            }
            is WidgetConfig.OnItemClickCard1 -> {
                HubCardConfig(rawMetadata, action.params, action.cardType)
            }
            is WidgetConfig.OnItemClickHub -> {
                val key = action.params?.key
                // Hub ids come from the item's channel-typed entries whose id maps to at least one
                // visible channel; a null feedItem gives an empty list.
                val itemIds = if (feedItem != null) {
                    filterByType("channel", CommonUtils.toItemList(feedItem))
                        .filter { !ChannelListManager.channelMap[it.id].isNullOrEmpty() }
                        .mapNotNull { it.id }
                } else {
                    emptyList()
                }
                ChannelHubConfig(key, feedItem, itemIds)
            }
            is WidgetConfig.OnItemClickHub1 -> {
                val title = rawMetadata?.getDisplayTitle()
                HubConfig(rawMetadata, action.params, title)
            }
            is WidgetConfig.OnItemClickSwitch -> {
                // First switch entry whose prefix starts one of the item's ids
                val actionBasedOnValue = action.params
                    .firstOrNull { param ->
                        val prefix = param.prefix ?: return@firstOrNull false
                        // Candidate ids, with nulls dropped: series id from series data, series id
                        // from season data, item id, then primary location ref id. For example,
                        // prefix "ep" matches an item id "ep123".
                        listOfNotNull(
                            rawMetadata?.seriesData?.seriesId,
                            rawMetadata?.seasonData?.seriesId,
                            rawMetadata?.id,
                            rawMetadata?.findPrimaryLocation()?.locationRef?.id
                        )
                            .any { it.startsWith(prefix) }
                    }
                // When no entry matches, or the matching entry has no action, the recursive call
                // gets null and lands in the else branch.
                resolveForClick(actionBasedOnValue?.action, feedItem, rawMetadata)
            }
            is WidgetConfig.OnItemClickNone -> {
                NoPlaybackAction
            }
            is WidgetConfig.OnItemClickPlayer -> {
                var deeplinkKey: String? = null
                // Only "app_page" and "icon" map to string resources; any other non-null type is
                // logged and leaves the key null.
                when {
                    action.netflixIIDType == "app_page" ->
                        deeplinkKey = MainApplication.getInstance().getString(StringIds2.netflix_app_page_iid)
                    action.netflixIIDType == "icon" ->
                        deeplinkKey = MainApplication.getInstance().getString(StringIds2.netflix_icon_iid)
                    action.netflixIIDType != null ->
                        Logger2.log("Unsupported netflix IID type: ${action.netflixIIDType}")
                }
                // An empty resource string is turned into null, so PlayerConfig sees one "no
                // deeplink" value.
                if (deeplinkKey.isNullOrEmpty()) deeplinkKey = null
                PlayerConfig(feedItem, rawMetadata, deeplinkKey)
            }
            else -> {
                val id = rawMetadata?.itemId
                if (action != null) {
                    Logger2.log("Unknown onItemClick $action for $id")
                }
                // Only items whose kind is "channel" still get a player; every other kind,
                // including a null rawMetadata, yields NoPlaybackAction.
                when (rawMetadata?.kind) {
                    "channel" -> PlayerConfig(feedItem, rawMetadata, null)
                    else -> NoPlaybackAction
                }
            }
        }
    }
}

/** The visible channels by their ids. */
private val ChannelListManager.channelMap: Map<String?, List<com.alrelio.raltetro.base.data.model.Channel>>
    get() = visibleChannels.groupBy { it.id }
