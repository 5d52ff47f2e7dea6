/*
 * Turns a tile click into a no-argument function that either opens the item in the metadata view
 * with series and tile titles, or launches a card screen. Each public constructor fixes kind and
 * fills the untyped owner, data and extra fields, which invoke casts back by kind. The card path
 * identifies content with the config's key rather than an endpoint. On a tablet it passes an image
 * id to the TV card activity, otherwise to the regular card activity without one.
 */
package app.metadata2

import android.view.View
import app.feed10.CardConfig as TileConfig
import app.common.CommonAppManager
import app.content.TileViews as HubsView
import app.tile.TileData
import app.tile.TileImage
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.card.tv.CardActivityTV

/**
 * Click action for a tile, selected by [kind]: 0 opens the item in the
 * presenter's view, any other kind opens the item's card.
 */
class TileClickAction private constructor(
    val kind: Int,
    val item: FeedItem,
    val owner: Any,
    val data: Any,
    val extra: Any,
) : () -> Unit {

    /**
     * Takes the presenter first, unlike the endpoint variant. It still stores presenter as owner,
     * series title as data and tile title as extra, matching the casts in invoke.
     */
    constructor(
        presenter: MetadataPresenter<MetadataView.ItemView>,
        item: FeedItem,
        seriesTitle: String,
        tileTitle: String,
    ) : this(0, item, presenter, seriesTitle, tileTitle)

    /**
     * hubsView is not stored, so only view, config and tile data are available later.
     */
    constructor(
        hubsView: HubsView,
        view: View,
        item: FeedItem,
        cardConfig: TileConfig,
        tileData: TileData,
    ) : this(1, item, view, cardConfig, tileData)

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val metadataPresenter = this.owner as MetadataPresenter<*>
                val seriesTitle = this.data as String
                val tileTitle = this.extra as String
                // A detached or absent view makes the click a no-op.
                val itemView = metadataPresenter.view as MetadataView.ItemView?
                if (itemView == null) {
                    return 
                }

                // The endpoint slot is null because this action carries titles only.
                itemView.openEndpoint(
                    item,
                    seriesTitle,
                    tileTitle,
                    null,
                )
                return 
            }
            else -> {
                val view = this.owner as View
                val cardConfig = this.data as TileConfig
                val tileData = this.extra as TileData
                val context = view.context
                val assetType = cardConfig.cardType
                // The key takes the role that the endpoint plays in the endpoint variant and is
                // forwarded to both launchers.
                val key = cardConfig.key
                val commonAppManager = CommonAppManager(context)
                if (commonAppManager.config.isTablet) {
                    // Series tiles look in the series images, other tiles in their own images.
                    val image: MetadataProgram.Image? = (
                        if (tileData.kind == TileImage.SERIES) tileData.programImages else tileData.originalImages
                    )?.firstOrNull { candidate ->
                        val tags = candidate.tags
                        // Images with null tags never match. The first image tagged "no-text" is
                        // chosen, or null if none is.
                        val isContainsEpg = tags?.contains("no-text") ?: false
                        isContainsEpg
                    }
                    val identifier: String? = image?.id
                    // For example, original images [C tagged "no-text", D tagged "no-text"] on a
                    // non-series tile pass C.id.
                    CardActivityTV.IntentLauncher.start(context, item, assetType, key, identifier)
                    return 
                }
                // The non-tablet launch ignores tile images.
                CardActivity.CardLauncher.startWithFeed(context, item, assetType, key)
                return 
            }
        }
    }
}
