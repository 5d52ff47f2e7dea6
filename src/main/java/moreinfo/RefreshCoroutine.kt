/*
 * Refreshes a more-info view with the handler as receiver, so bare names refer to its members. It
 * picks a location for the item, updates the actions and fetches metadata. It then binds titles,
 * the poster, the channel logo and details. Any exception is logged and ends the refresh.
 */
package moreinfo

import androidx.core.view.isVisible
import app.feed10.ProgramDetailsFormatter
import app.metadata.MetadataFetch
import app.tile.TileDataPresenter
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.findCatchupLocation
import kotlinx.coroutines.coroutineScope
import app.events.Logger2 as Logger

/**
 * Coroutine detail for [MoreInfoViewHandler.refresh].
 */
internal suspend fun refreshCoroutine(receiver: MoreInfoViewHandler) { with(receiver) {
    try {
        // With the header shown, a catchup location is tried first. If there is none, or no
        // header, the primary location is used. It stays null when feedItem is null.
        val itemLocation =
            (if (showHeader) { feedItem?.findCatchupLocation() } else { null })
                ?: feedItem?.findPrimaryLocation()

        actionsPresenter.updateActions(true, false, false, showSecondary, itemLocation)

        // When showSecondary is set and item info exists, the fetch gets null in place of
        // feedItem.
        val (item, more) = if (showSecondary && getFeedItemInfo() != null) {
            coroutineScope(
                MetadataFetch(
                    null,
                    getFeedItemInfo()
                )
            )
        } else {
            coroutineScope(
                MetadataFetch(
                    feedItem,
                    getFeedItemInfo()
                )
            )
        }

        bindTitles(item, more)

        // origin falls back in order: findNoTextImage on more's images, then on item's images,
        // then the series id, then feedItem's id.
        origin = TileDataPresenter.NoTextImages.findNoTextImage(more?.images)
            ?: TileDataPresenter.NoTextImages.findNoTextImage(item?.images)
                    ?: getFeedItemInfo()?.seriesId
                    ?: feedItem?.id

        loadPoster(compact, false)

        val channel: Channel? =
            ProgramDetailsFormatter.findChannelForItem(itemLocation?.locationRef)
        if (channel != null) {
            channelLogoView.isVisible = true
            channelLogoView.setChannel(channel)
        } else {
            channelLogoView.isVisible = false
        }

        bindProgramDetails(item, more, itemLocation?.locationRef)

        // Before layout, or while a layout is pending, the scroll range is not final, so
        // FocusOnLayoutListener decides after the next layout.
        if (!scrollView.isLaidOut || scrollView.isLayoutRequested) {
            scrollView.addOnLayoutChangeListener(FocusOnLayoutListener(receiver))
            return
        }

        // Only a scroll view that has something to scroll takes focus
        scrollView.isFocusable =
            scrollView.canScrollVertically(-1) || scrollView.canScrollVertically(1)
    } catch (e: Exception) {
        Logger.e(e)
    }
}}
