/*
 * Describes a user action for analytics. The builder collects a feed item, its location and an
 * origin, and load turns them into an event whose title parts are produced once, on first read, by
 * LazyValueProvider branch 0.
 */
package app.analytics

import app.analytics.Analytics.AnalyticsCategory
import app.analytics.Analytics.AnalyticsParameter
import app.analytics.Analytics.ConsentAction
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll

class UserActionEvent(
    val userAction: ConsentAction,
    val channel: String?,
    val title: String?,
    val type: String?,
    val origin: String?
) : TitleInfo {
    override val mode: AnalyticsCategory = AnalyticsCategory.user_action
    /**
     * lazy uses its default synchronized mode, so concurrent first reads compute the list only
     * once.
     */
    private val titlePartsValue: Lazy<Any?> = lazy(LazyValueProvider(0, this))

    @Suppress("UNCHECKED_CAST")
    override val titleParts: List<Pair<AnalyticsParameter, String?>>
        get() = titlePartsValue.value as List<Pair<AnalyticsParameter, String?>>

    open class Builder(val userAction: ConsentAction) : TitleLoader {
        var feedItem: FeedItem? = null
        var location: FeedItemLocationAll? = null
        var origin: String? = null

        override suspend fun load(): TitleInfo {
            // The type is null when no location, or no location id, has been set.
            val type = location?.id?.let { FeedItemLocationAll.TypeResolver.parseType(it) }
            val channel = Analytics.takeChannelName(null, location, feedItem)
            return UserActionEvent(
                userAction,
                channel,
                Analytics.takeTitle(feedItem),
                type,
                origin
            )
        }
    }
}
