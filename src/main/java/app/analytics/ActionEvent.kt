package app.analytics

import app.analytics.Analytics.AnalyticsCategory
import app.analytics.Analytics.AnalyticsParameter
import app.analytics.Analytics.ConsentAction

/**
 * A user action on one item, such as opening a tile's context menu; the item's id and type go
 * with it when known.
 */
class ActionEvent(val action: ConsentAction) : TitleInfo {
    var itemId: String? = null
    var itemType: String? = null

    override val mode: AnalyticsCategory get() = AnalyticsCategory.user_action

    override val titleParts: List<Pair<AnalyticsParameter, String?>>
        get() = listOf(
            AnalyticsParameter.action to action.name,
            AnalyticsParameter.item_id to itemId,
            AnalyticsParameter.type to itemType
        )
}
