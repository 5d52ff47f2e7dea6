package com.alrelio.raltetro.ui.player.tv

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import androidx.leanback.widget.PlaybackRowPresenter
import androidx.leanback.widget.PlaybackSeekDataProvider
import androidx.leanback.widget.PlaybackTransportRowPresenter
import com.alrelio.raltetro.base.channel.ChannelListManager
import app.player3.EpgMetadataUpdater
import app.player3.PlaybackViewModel
import com.alrelio.player.common.Player2
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target

/**
 * The TV player's transport controls as its screen drives them: the glue of [PlaybackControls]
 * with the playing item's art (loaded by Glide into [artTarget]), the seek provider it gets while
 * the stream can be sought, and what the row presenter shows beside the controls.
 */
open class TvPlayerView<T : PlayerAdapter>(context: Context, adapter: T, player: Player2) :
    PlaybackControls<T>(context, adapter, player) {

    /** Makes the seek provider of the stream from the live guide's items ([items] gives them when asked). */
    fun interface OverlayFactory {
        fun createOverlay(context: Context, items: () -> Any?): PlaybackSeekDataProvider?
    }

    /** What the row presenter shows: its four indicators and the location the controls are for. */
    inner class PresenterState {
        val indicators = BooleanArray(4)
        var location: FeedItemLocationContext? = null
            private set

        fun update(first: Boolean, second: Boolean, third: Boolean, fourth: Boolean, location: FeedItemLocationContext?) {
            val changed = indicators[0] != first || indicators[1] != second || indicators[2] != third ||
                indicators[3] != fourth || this.location != location
            indicators[0] = first
            indicators[1] = second
            indicators[2] = third
            indicators[3] = fourth
            this.location = location
            if (changed) host?.notifyPlaybackRowChanged()
        }
    }

    val presenterState = PresenterState()

    /** An entry of the controls that is laid out in the order of its [sortKey] (EntryComparator sorts pairs of a key and an entry). */
    class Entry(@JvmField val sortKey: Int?)

    /** The player's own seek provider maker; without one, seeking shows no thumbnails. */
    var factory = OverlayFactory { _, _ -> PlaybackSeekDataProvider() }

    /** The seek provider while the stream can be sought. */
    var overlay: PlaybackSeekDataProvider?
        get() = seekProvider
        set(value) { seekProvider = value }

    /** The controls row, which the row presenter's view holder extends with the channel it shows. */
    val presenter: Any? get() = controlsRow

    init {
        // The row carries the channel's number, name and rating that PlayerDataUpdate hands it.
        controlsRow = app.ui4.ItemViewHolder.DataViewHolder(this)
    }

    /** The glue's row presenter, its description showing the row's channel number and name under the title. */
    override fun onCreateRowPresenter(): PlaybackRowPresenter = (super.onCreateRowPresenter() as PlaybackTransportRowPresenter).apply {
        setDescriptionPresenter(object : AbstractDetailsDescriptionPresenter() {
            override fun onBindDescription(vh: ViewHolder, item: Any) {
                val row = controlsRow as? app.ui4.ItemViewHolder
                vh.title.text = title
                vh.subtitle.text = listOfNotNull(row?.position?.takeIf { it >= 0 }?.toString()
                    ?.padStart(minOf(3, ChannelListManager.channelNumberDigits), '0'), row?.label).joinToString(" ")
                vh.body.text = subtitle
            }
        })
    }

    val glide: RequestManager by lazy { Glide.with(context) }

    /** The Glide target of the art: a ThumbnailTarget, which takes drawables. */
    @Suppress("UNCHECKED_CAST")
    val artTarget: Target<Drawable> = ThumbnailTarget(this) as Target<Drawable>

    /** Shows [drawable] as the playing item's art. */
    fun setThumbnail(drawable: Drawable?) {
        image = drawable
        art = drawable
    }

    /** The screen's live guide updater and its model, which the seek thumbnails' items read (LazySupplier 8); the player screen hands them over. */
    internal var epgHelper: EpgMetadataUpdater? = null
    lateinit var viewModel: PlaybackViewModel
}
