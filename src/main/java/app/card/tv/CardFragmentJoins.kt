package app.card.tv

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.content.MediaProvider
import app.events.getParcelableCompat
import app.leanback.rows.GenericCardRow
import app.metadata2.MetadataPresenter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import app.service.AppRouter
import app.tile.TileData
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.Widget
import feed.ui.card.SeriesCardPresenter

/** The view state of a card's details row; the card builds the row with one. */
val <D : ViewState> GenericCardRow<D>.viewState: D get() = value!!

/** Rebinds the details row after its view state changed. */
fun GenericCardRow<*>.update() = notifyObservers()

/** Rows for the widgets a card presenter delivers; anything that is no widget is skipped. */
fun CardFragment<*>.populateRows(items: ArrayList<*>?) = populateRows(items.orEmpty().filterIsInstanceTo(ArrayList<Widget>()))

/** The card type (the series key) and the endpoint that the series presenter loads with. */
var SeriesCardPresenter.cardViewType: String?
    get() = endpoint
    set(value) { endpoint = value }

var SeriesCardPresenter.cardViewApiEndpoint: PlatformApiEndpoint?
    get() = platformEndpoint
    set(value) { platformEndpoint = value }

/** Loads the item's metadata again, as loadMetadata does. */
fun MetadataPresenter<*>.refresh(item: FeedItem?, defaultTitle: String?, imageVariant: String?, showChannelLogo: Boolean,
                                 showChannelNumber: Boolean, isParentalControlled: Boolean) =
    loadMetadata(item, defaultTitle, imageVariant, showChannelLogo, showChannelNumber, isParentalControlled)

/** The URL of an image of the given asset, sized for the card. */
fun MediaProvider.buildUrl(context: Context, versionId: Any?, width: Int, height: Int): String? =
    getImageUrl(context, versionId?.toString(), width, height)

/** A parcelable argument of the given class. */
@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
    bundle.getParcelableCompat(key, clazz) as T?

/** The location context a tile was built from, and the one its content plays from when it differs. */
val TileData.parentLocationContext: FeedItemLocationContext get() = originalLocationContext
val TileData.childContext: FeedItemLocationContext? get() = epgLocationContext

/** Whether the location's feature is ready, as the router tells. */
val Location.isEnabled: Boolean get() = AppRouter.isEnabled(this)
