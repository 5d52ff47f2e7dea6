/*
 * Builds themed TVCardTileView cards whose style flags are fixed per presenter. bindCard expects
 * SectionData items and first tears down anything left from the card's previous item. It then
 * creates one fresh coroutine scope, which is shared by the data binding, the launch action, the
 * long-click handler and the content presenter. unbindCard cancels that scope and releases the
 * same pieces. The base class routes Leanback's bind and unbind calls here.
 */
package tv.presenter

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import com.alrelio.raltetro.R
import app.content.LaunchAction
import app.content.LongClickHandler
import app.content.TVCardTileView
import app.content.TileMenuController
import app.events.registerOnCreateDestroy
import app.tile.TileData
import app.tile.TileDataPresenter
import app.tile.TileDataWithScope
import org.greenrobot.eventbus.EventBus
import app.ui.clicks.addLifecycleObserver
import app.ui.clicks.removeLifecycleObserver
import events.TileInfoClickedEvent
import com.alrelio.raltetro.base.data.model.ItemIdProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

class TileCardPresenter(val tileStyle: Int,
                        val cardType: String?,
                        val cardTitle: String?,
                        val focusable: Boolean,
                        val selectable: Boolean,
                        val hasTitle: Boolean,
                        val sizeClass: Int,
                        val themeResId: Int) : AbstractLeanbackCardPresenter<ItemIdProvider, CardView>() {

    /**
     * The theme wrapper applies themeResId only to this card's views, not to the parent's context.
     */
    override fun createCardView(context: Context): CardView =
        TVCardTileView(
                ContextThemeWrapper(context, themeResId),
                tileStyle,
                cardType,
                cardTitle,
                focusable,
                selectable,
                hasTitle,
                sizeClass
        )

    override fun bindCard(item: ItemIdProvider, cardView: CardView) {
        val sectionData = item as SectionData
        val tcv = cardView as TVCardTileView
        val td: TileData = sectionData.tileData
        val tc: TileMenuController = tcv.menuController
        // The tile's details (the remote's info key): the card screen opens the tile's more info.
        val cb = { EventBus.getDefault().post(TileInfoClickedEvent(sectionData)) }

        // Cards are reused, so the previous item's scope, menu, content holder and details
        // callback are cleared before new ones are set. Otherwise old coroutines could keep
        // updating this card.
        tcv.coroutineScope?.cancel()
        tc.release()
        tcv.contentHolder?.dispose()
        tcv.contentHolder = null
        tcv.onDetailsAction = null

        // This new scope is shared by everything bound below, so one cancel in unbindCard or the
        // next bindCard stops all of them.
        val parentJob = Job() + Dispatchers.Default
        val scope = CoroutineScope(parentJob)
        tcv.coroutineScope = scope
        tcv.onDetailsAction = cb
        tcv.tileData = td
        val binding0 = tcv.binding
        val vType = tcv.showPlay
        val vType0 = tcv.showDetails
        val vType1 = tcv.showSeries
        val vType2 = tcv.contentImageType
        val binding = binding0
        // The binding gets the tile data, the scope and the card's display flags together, and is
        // executed at once so the views reflect them before the content presenter binds.
        binding.setVariable(6, TileDataWithScope(td, scope, vType, vType0, vType1, vType2))
        binding.executePendingBindings()
        val tileActionCallback = LaunchAction(scope, tcv, td)
        val binding_tile_image_width: Int
        val binding_tile_image_height: Int
        // The layout mode selects a pair of integer resource ids, which are resolved to pixels at
        // the content presenter's creation. For example, mode 3 picks the portrait 2:3 pair, and
        // any mode outside 0..8 falls back to landscape 16:9.
        val layoutMode = tcv.layoutMode
        when (layoutMode) {
            0 -> {
                binding_tile_image_width = R.integer.tile_image_landscape_16_9_width_px
                binding_tile_image_height = R.integer.tile_image_landscape_16_9_height_px
            }
            1 -> {
                binding_tile_image_width = R.integer.tile_image_landscape_16_9_big_width_px
                binding_tile_image_height = R.integer.tile_image_landscape_16_9_big_height_px
            }
            2 -> {
                binding_tile_image_width = R.integer.tile_image_landscape_4_3_width_px
                binding_tile_image_height = R.integer.tile_image_landscape_4_3_height_px
            }
            3 -> {
                binding_tile_image_width = R.integer.tile_image_portrait_2_3_width_px
                binding_tile_image_height = R.integer.tile_image_portrait_2_3_height_px
            }
            4 -> {
                binding_tile_image_width = R.integer.tile_image_portrait_2_3_big_width_px
                binding_tile_image_height = R.integer.tile_image_portrait_2_3_big_height_px
            }
            5 -> {
                binding_tile_image_width = R.integer.tile_image_portrait_3_4_width_px
                binding_tile_image_height = R.integer.tile_image_portrait_3_4_height_px
            }
            6 -> {
                binding_tile_image_width = R.integer.tile_image_banner_3_1_width_px
                binding_tile_image_height = R.integer.tile_image_banner_3_1_height_px
            }
            7 -> {
                binding_tile_image_width = R.integer.tile_image_banner_5_1_width_px
                binding_tile_image_height = R.integer.tile_image_banner_5_1_height_px
            }
            8 -> {
                binding_tile_image_width = R.integer.tile_image_square_width_px
                binding_tile_image_height = R.integer.tile_image_square_height_px
            }
            else -> {
                binding_tile_image_width = R.integer.tile_image_landscape_16_9_width_px
                binding_tile_image_height = R.integer.tile_image_landscape_16_9_height_px
            }
        }
        // attach the menu controller to this card and reset its state
        tc.view = tcv
        // The controller's old event subscription is dropped before a new one is registered. The
        // callback nulls the field, so the controller does not hold a finished subscription.
        tc.subscription?.unregister()
        tc.subscription = EventBus.getDefault().registerOnCreateDestroy(tc, tc.themeContext) { tc.subscription = null }
        tc.selectedItem = null
        tc.pendingAction = null
        tc.menu = null
        tc.menuTitle = null
        tc.menuShown = false
        tc.actions = emptyList()
        tc.visibleActions = emptyList()
        // Actions are refreshed before the menu, and menu availability is read only after both,
        // from whether a menu was built.
        tc.refreshActions()
        tc.refreshMenu()
        tc.view?.setMenuAvailable(tc.menu != null)
        tcv.contentHolder = TileDataPresenter(tcv.context, scope, tcv.resources.getInteger(binding_tile_image_width), tcv.resources.getInteger(binding_tile_image_height), tileActionCallback)
        tcv.setOnLongClickListener(LongClickHandler(scope, tcv))
        // The content holder binds only after the long-click handler and the launch action share
        // the same scope.
        tcv.contentHolder!!.bind(td, tcv.contentImageType, tcv.contentSubtype)
        // The card is registered as a lifecycle observer last, after all its state is set.
        tcv.firstResume = true
        tcv.context.addLifecycleObserver(tcv)
    }

    override fun unbindCard(card: CardView) {
        val tcv = card as TVCardTileView
        // This mirrors bindCard's teardown, and also unbinds the data binding, removes the
        // lifecycle observer and cancels the refresh timer, so a detached card keeps nothing
        // running.
        tcv.coroutineScope?.cancel()
        tcv.menuController.release()
        tcv.contentHolder?.dispose()
        tcv.contentHolder = null
        tcv.onDetailsAction = null
        tcv.binding.unbind()
        tcv.context.removeLifecycleObserver(tcv)
        tcv.cancelRefreshTimer()
    }
}
