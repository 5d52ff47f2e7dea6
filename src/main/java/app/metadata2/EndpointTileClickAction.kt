/*
 * Turns a tile click into a no-argument function that either opens an endpoint in the metadata
 * view or launches a card screen for the item. Each public constructor fixes kind and packs its
 * own arguments into the untyped owner, data and extra fields. invoke then casts those fields back
 * according to kind. On a tablet, the card path also picks an image id from the tile and starts
 * the TV card activity. Otherwise it starts the regular card activity with no image.
 */
package app.metadata2

import android.view.View
import app.feed10.HubCardConfig
import app.common.CommonAppManager
import app.content.TileViews as HubsView
import app.tile.TileData
import app.tile.TileImage
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.card.tv.CardActivityTV

/**
 * Click action for a tile backed by an endpoint, selected by [kind]: 0 opens
 * the item in the presenter's view, any other kind opens the item's card.
 */
class EndpointTileClickAction private constructor(
    val kind: Int,
    val item: FeedItem,
    val owner: Any,
    val data: Any,
    val extra: Any,
) : () -> Unit {

    /**
     * Stores the presenter as owner, the series title as data and the endpoint as extra. The kind
     * 0 branch of invoke casts in exactly that order, so the slots must not be swapped.
     */
    constructor(
        item: FeedItem,
        endpoint: PlatformApiEndpoint,
        presenter: MetadataPresenter<MetadataView.ItemView>,
        seriesTitle: String,
    ) : this(0, item, presenter, seriesTitle, endpoint)

    /**
     * hubsView is accepted but not stored. Only the view, card config and tile data reach invoke.
     */
    constructor(
        hubsView: HubsView,
        view: View,
        item: FeedItem,
        cardConfig: HubCardConfig,
        tileData: TileData,
    ) : this(1, item, view, cardConfig, tileData)

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val metadataPresenter = this.owner as MetadataPresenter<*>
                val seriesTitle = this.data as String
                val endpoint = this.extra as PlatformApiEndpoint
                // If the presenter has no attached view, the click does nothing.
                val itemView = metadataPresenter.view as MetadataView.ItemView?
                if (itemView == null) {
                    return 
                }

                // The third argument is null here, whereas TileClickAction passes a tile title in
                // that slot and null for the endpoint.
                itemView.openEndpoint(item, seriesTitle, null, endpoint)
                return 
            }
            else -> {
                val view = this.owner as View
                val cardConfig = this.data as HubCardConfig
                val tileData = this.extra as TileData
                val context = view.context
                val assetType = cardConfig.cardType
                val endpoint = cardConfig.endpoint
                // A new manager is built on every click only to read the isTablet flag from its
                // config.
                val commonAppManager = CommonAppManager(context)
                if (commonAppManager.config.isTablet) {
                    // Series tiles look in the series images, other tiles in their own images.
                    val image: MetadataProgram.Image? = (
                        if (tileData.kind == TileImage.SERIES) tileData.programImages else tileData.originalImages
                    )?.firstOrNull { candidate ->
                        val tags = candidate.tags
                        // A candidate whose tags are null counts as not tagged. The first image
                        // tagged "no-text" wins, and if none is tagged the identifier is null.
                        val isContainsEpg = tags?.contains("no-text") ?: false
                        isContainsEpg
                    }
                    val identifier: String? = image?.id
                    // For example, series images [A with null tags, B tagged "no-text"] pass B.id,
                    // while an empty or null list passes null.
                    CardActivityTV.IntentLauncher.startWithEndpoint(context, item, assetType, endpoint, identifier)
                    return 
                }
                // The non-tablet launch takes no image id, so the image lookup above is skipped
                // entirely.
                CardActivity.CardLauncher.startWithEndpoint(context, item, assetType, endpoint)
                return 
            }
        }
    }
}
