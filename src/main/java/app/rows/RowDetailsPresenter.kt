package app.rows

import android.content.Context
import app.moreinfo.CardActionsPresenter
import card.ButtonsBarPresenterImpl
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Section
import moreinfo.MoreInfoViewHandler

/**
 * The buttons bar of a card's details row: the card's actions (a [CardActionsPresenter] built with
 * the given flags) for one item of a section. [start] and [release] attach and detach the bar's
 * presenter; the buy button shows while the item is purchasable, and its More info button tells [listener].
 */
open class RowDetailsPresenter(
    context: Context,
    flags: Int,
    val section: Section? = null,
    val extras: FeedItem? = null,
    val listener: ActionListener? = null,
    private val actions: CardActionsPresenter = CardActionsPresenter(context, flags, listener?.let { MoreInfoViewHandler.Listener(it::onMoreInfoClicked) }),
) : RowPresenterView by actions {

    interface ActionListener {
        fun onMoreInfoClicked()
    }

    /** The presenter that drives the bar's buttons. */
    val buttonsBarPresenter: ButtonsBarPresenterImpl get() = actions.presenter

    /** The bar's buttons, the adapter of the row's actions grid. */
    val actionsAdapter: CardActionsPresenter get() = actions

    fun start() = actions.presenter.attachView(actions)

    fun release() = actions.presenter.detachView()

    fun setPurchasable(purchasable: Boolean) = actions.showWatchButton(purchasable)
}

/** The card tiles of a details row are bound with the row's buttons bar. */
typealias ButtonsBarViewAdapter = RowDetailsPresenter
