/*
 * A TV card tile for one channel in a favourite, blocked or hidden editing list. The constructor
 * inflates the layout resource given as id through data binding and picks the tile icon by
 * ChannelBlockState. bindChannel puts the channel on the binding, then applyChannelState reads the
 * flag that matches the tile's state from the channel's item. It marks the image and switches
 * between the activated and plain backgrounds.
 */
package tv.ui

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import app.ui5.TvCardView
import app.ui2.ChannelOperation
import favourites.ui.ChannelBlockState
import com.alrelio.raltetro.ui.channellist.tv.custom.CustomAppCompatImageView
import com.alrelio.raltetro.R.drawable as DrawableIds
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.home.ServiceRegistry

@SuppressLint("ViewConstructor")
class FilteringChannelTileView(context: ContextThemeWrapper,id:Int, private val filteringChannelsType: ChannelBlockState) :
    TvCardView(context) {

    /**
     * Passed to DataBindingUtil.inflate as the binding component, and also the source of the
     * channel tile binder set in init.
     */
    val bindingConfig: ServiceRegistry.BindingFactory =
        ServiceRegistry.registry
    /**
     * The lookup through ViewSupplier kind 0 runs on first access. That first access comes in
     * init, after binding has inflated the layout, so the image view exists by then.
     */
    private val imageViewLazy = lazy(ViewSupplier(0,this))
    private val imageView: CustomAppCompatImageView get() = imageViewLazy.value as CustomAppCompatImageView

    /**
     * Attaches the inflated layout directly to this card, so findViewById on the tile reaches its
     * views.
     */
    private val binding: ViewDataBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        id, this, true, bindingConfig
    )

    init {
        binding.setVariable(12, bindingConfig.channelTileBinder())
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                when (filteringChannelsType) {
                    // The when is exhaustive over the three states. A new ChannelBlockState needs
                    // a branch here and in applyChannelState.
                    ChannelBlockState.FAVOURITES -> DrawableIds.filtering_channel_icon
                    ChannelBlockState.BLOCKED -> DrawableIds.blocked_channel_icon
                    ChannelBlockState.HIDDEN -> DrawableIds.hidden_channel_icon
                }
            )
        )
    }

    companion object{
        /**
         * Each branch uses one flag for both the image state and the background. For example, a
         * favourite tile for a non-favourite channel gets card_tile_background.
         */
        fun applyChannelState(tileView: FilteringChannelTileView,channel: ChannelOperation) {
            when (tileView.filteringChannelsType) {
                ChannelBlockState.FAVOURITES -> {
                    val isFav = channel.item.isFavourite()
                    tileView.imageView.setFavourite(isFav)
                    tileView.setBackgroundResource(
                        if (isFav) DrawableIds.card_tile_background_activated else DrawableIds.card_tile_background
                    )
                }
                ChannelBlockState.BLOCKED -> {
                    val isBlocked = channel.item.isBlocked()
                    tileView.imageView.setBlocked(isBlocked)
                    tileView.setBackgroundResource(
                        if (isBlocked) DrawableIds.card_tile_background_activated else DrawableIds.card_tile_background
                    )
                }
                ChannelBlockState.HIDDEN -> {
                    val isHidden = channel.item.isHidden()
                    tileView.imageView.setHidden(isHidden)
                    tileView.setBackgroundResource(
                        if (isHidden) DrawableIds.card_tile_background_activated else DrawableIds.card_tile_background
                    )
                }
            }
        }
    }

    /** A touch on the tile is the tile's own click, as the remote's OK is: the inner tile's listener does not take it. */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    fun bindChannel(channel: ChannelOperation) {
        binding.setVariable(4, channel) // the channel's logo, or its name
        // Posting defers the state to the view's message queue, so it is applied after bindChannel
        // returns rather than during it.
        post { applyChannelState(this, channel) }
    }
}
