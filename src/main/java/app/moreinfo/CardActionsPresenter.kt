/*
 * Keeps the ordered list of action buttons shown on a program card and answers the view callbacks
 * that decide which buttons appear and how they are labelled. Each Action is built once in init
 * with a fixed numeric id and a label; the show and set methods add or remove it from mActions by
 * id, then updateItems hands the list to the base adapter. mActionStates holds per-action enabled
 * and pending flags apart from list membership. Init hides every toggled action and only then
 * applies the constructor flags to ButtonsBarPresenterImpl and asks it to update its buttons.
 */
package app.moreinfo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Action
import app.card.ExpandedClickListener
import app.card.ProgramLabels
import app.resources10.ResString
import app.feed10.CardConfig
import app.feed10.HubCardConfig
import app.feed10.ItemClickResolver
import app.home.ActionModel
import app.home.ConfirmDialogBuilder
import app.player2.PlaybackLauncher
import app.recycler.BaseItemAdapter
import app.resources11.DrawableIds
import app.resources11.LayoutIds
import com.alrelio.raltetro.R.string as StringIds
import app.rows.RowPresenterView
import app.pelmemex.WatchResumeType
import app.service.ParentalControlManager
import app.ui.clicks.findFragmentActivity
import card.ButtonsBarPresenterImpl
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import moreinfo.MoreInfoViewHandler.Listener

/**
 * Acts as both the button list adapter and the view that ButtonsBarPresenterImpl drives; showEmpty
 * and hideEmpty attach and detach it.
 */
class CardActionsPresenter(
    val context: Context,
    flags: Int,
    listener: Listener?
) : BaseItemAdapter<ActionModel>(LayoutIds.card_button), RowPresenterView {
    private val mWishAction: Action
    private val mRecordAction: Action
    private val mRecordSeriesAction: Action
    private val mRecordDeleteAction: Action
    private val mWatchAction: Action
    private val mBuyAction: Action
    private val mExitAction: Action
    private val mRestartChaoutineChannelAction: Action
    private val mPlayChannelAction: Action
    private val mTrailerAction: Action
    private val mInfoAction: Action
    private val mCardAction: Action
    /**
     * The buttons currently shown, in display order; addAction and insertActionFirst keep at most
     * one entry per action id.
     */
    private val mActions = ArrayList<ActionModel>()
    private val mListener = listener
    /**
     * Keyed by the Action objects made in init; lookups for an action that is not a key return
     * null, so the state setters then do nothing.
     */
    private val mActionStates: MutableMap<Action, ViewState>
    private val mPresenter: ButtonsBarPresenterImpl
    private val mCallbacks: ActionCallback

    val presenter: ButtonsBarPresenterImpl get() = mPresenter

    /** Runs the clicked action button's action. */
    val actionCallbacks: ActionCallback get() = mCallbacks

    override fun getCallbacks(): ButtonsBarPresenterImpl {
        return mPresenter
    }

    /**
     * Passes the same mutable list to setItems; each toggle calls it after changing mActions so
     * the shown buttons follow the change.
     */
    fun updateItems() {
        setItems(mActions)
    }

    fun addAction(action: Action) {
        // Matches by id, not by object, so any Action with an id already listed counts as present
        // and the call does nothing.
        val cardButton = mActions.firstOrNull { it?.action?.id == action.id }
        if (cardButton == null) {
            mActions.add(ActionModel(action))
        }
    }

    /**
     * Puts a new action at index 0. For example, with [watch, trailer], inserting buy gives [buy,
     * watch, trailer]; inserting it again leaves the order unchanged.
     */
    fun insertActionFirst(action: Action) {
        val cardButton = mActions.firstOrNull { it?.action?.id == action.id }
        if (cardButton == null) {
            mActions.add(0, ActionModel(action))
        }
    }

    fun removeAction(action: Action) {
        // Drops every entry with the same id; an absent action leaves the list as it is.
        mActions.removeAll { it?.action?.id == action.id }
    }

    override fun inflateItemView(parent: ViewGroup, viewType: Int): View {
        val item = super.inflateItemView(parent, viewType)
        // Every inflated button view gets a click listener bound to this presenter.
        item.setOnClickListener(ExpandedClickListener(2, this))
        return item
    }

    /**
     * Controls mBuyAction, which goes to the front of the list when shown.
     */
    override fun showWatchButton(visible: Boolean) {
        if (!visible) {
            mBuyAction.let {
                removeAction(it)
            }
        } else {
            mBuyAction.let {
                insertActionFirst(it)
            }
        }
        updateItems()
    }

    fun setReminderEnabled(enabled: Boolean) {
        mInfoAction.let {
            if (!enabled) {
                removeAction(it)
            } else {
                addAction(it)
            }
            updateItems()
        }
    }

    override fun showDeleteButton(show: Boolean) {
        mCardAction.let {
            if (!show) {
                removeAction(it)
            } else {
                addAction(it)
            }
            updateItems()
        }
    }

    override fun showSeriesEpisode(show: WatchResumeType?, watched: Int) {
    }

    /**
     * Only the wish label changes: true picks the long unwish text, false the long wish text.
     */
    override fun setWishStatus(wished: Boolean) {
        updateItems()
        val actionTextId: Int
        val actionIconId: Int
        if (wished) {
            actionTextId = StringIds.s_unwish_label_long
            actionIconId = DrawableIds.favourite_programme_activated
        } else {
            actionTextId = StringIds.s_wish_label_long
            actionIconId = DrawableIds.favourite_programme_not_activated
        }
        val text = context.getString(actionTextId)
        mWishAction.label1 = text
    }

    /**
     * A recording program targets the series action, otherwise the single record action; the
     * pending flag is stored only while that action's state is enabled, and ViewState starts
     * enabled.
     */
    override fun showRecordButtons(isRecording: Boolean, pending: Boolean) {
        val dataAction: Action? = if (isRecording) {
            mRecordSeriesAction
        } else {
            mRecordAction
        }
        dataAction?.let {
            if (mActionStates.get(dataAction)?.isEnabled == true) {
                mActionStates.get(dataAction)?.isActionPending = pending
            }
        }
    }

    /**
     * Same rule as showRecordButtons: pending is stored only while the delete action's state is
     * enabled.
     */
    override fun setRecordingDeleteActionPending(pending: Boolean) {
        mActionStates.get(mRecordDeleteAction)?.let {
            if (mActionStates.get(mRecordDeleteAction)!!.isEnabled) {
                mActionStates.get(mRecordDeleteAction)!!.isActionPending = pending
            }
        }
    }

    override fun setRecordingEnabled(enabled: Boolean) {
        if (!enabled) {
            removeAction(mRecordDeleteAction)
        } else {
            addAction(mRecordDeleteAction)
        }
        updateItems()
    }

    /**
     * Closes through the listener's onClose; with no listener nothing happens.
     */
    override fun hideAllButtons() {
        findFragmentActivity(context)
        mListener?.onClose()
    }

    override fun hideEmpty() {
        mPresenter.detachView()
    }

    override fun setFavouriteVisible(visible: Boolean) {
        mPlayChannelAction.let {
            if (!visible) {
                removeAction(mPlayChannelAction)
            } else {
                insertActionFirst(mPlayChannelAction)
            }
            updateItems()
        }
    }

    /**
     * Resolves a click config with no inputs. A CardConfig with an episode opens the card screen
     * with its key, a HubCardConfig with an episode opens it with its endpoint; any other result,
     * or a missing episode, falls through to onClose.
     */
    override fun hideLoading() {
        val config = ItemClickResolver.resolveForWidget(null, null, null)
        if (config is CardConfig) {
            val episode = config.episodeFeedItem
            if (episode != null) {
                CardActivityTV.IntentLauncher.start(context, episode, config.cardType, config.key, null)
                return
            }
        } else if (config is HubCardConfig) {
            val episode = config.episodeFeedItem
            if (episode != null) {
                CardActivityTV.IntentLauncher.startWithEndpoint(
                    context,
                    episode,
                    config.cardType,
                    config.endpoint,
                    null
                )
                return
            }
        }
        mListener?.onClose()
    }

    /**
     * Shows a confirm dialog with the generic error title, the given message and an OK button.
     */
    override fun showError(message: String, shouldFinish: Boolean) {
        val builder = ConfirmDialogBuilder(context)
        builder.setTitleRes(StringIds.s_popup_generic_error_title)
        builder.setMessageText(message)
        builder.setOkButton(null)
        builder.show()
    }

    /**
     * The record action is listed only when recordingSeries and enabled are both true. Pending
     * picks the cancel label. Example: (true, false, false) removes it, sets the plain record
     * label and marks its state disabled; the state is written even while the action is not
     * listed.
     */
    override fun showSeriesButtons(recordingSeries: Boolean, pending: Boolean, enabled: Boolean) {
        mRecordAction.let {
            if (recordingSeries && enabled) {
                addAction(it)
            } else {
                removeAction(it)
            }
            updateItems()
            val text: Int
            val icon: Int
            if (pending) {
                text = StringIds.s_record_cancel_label
                icon = DrawableIds.rec_cancel
            } else {
                text = StringIds.s_record_label
                icon = DrawableIds.rec
            }
            it.label1 = context.getString(text)
            mActionStates[mRecordAction]?.isEnabled = enabled
        }

    }

    override fun showProgress() {
    }

    /**
     * The close action is listed only while the series is recorded.
     */
    override fun setSeriesRecorded(recorded: Boolean) {
        mExitAction.let {
            if (!recorded) {
                removeAction(it)
            } else {
                addAction(it)
            }
            updateItems()
        }

    }

    /**
     * The restart action goes to the front of the list when enabled.
     */
    override fun setLiveEnabled(enabled: Boolean) {
        mRestartChaoutineChannelAction.let {
            if (!enabled) {
                removeAction(mRestartChaoutineChannelAction)
            } else {
                insertActionFirst(mRestartChaoutineChannelAction)
            }
            updateItems()
        }
    }

    /**
     * Throws when the context does not lead to a fragment activity; a null item then does nothing.
     * Otherwise the parental control manager gets an access request for the item's section, with a
     * PlaybackLauncher for the item and purchase location.
     */
    override fun playFeedItem(feedItem: FeedItem?, purchaseLocation: PlaybackUrl?) {
        val activity = findFragmentActivity(context) ?: throw UnsupportedOperationException("Invalid activity class")
        if (feedItem != null) {
            ParentalControlManager.getInstance(activity).requestAccess(activity, createItemContext(null, feedItem), feedItem.parentSection, null, PlaybackLauncher(activity, feedItem, purchaseLocation))
        }
    }

    /** Leaves the card, as the close button does. */
    fun goBack() = close()

    override fun close() {
        // Uses the context the listener's owner shares with this presenter. Without a listener
        // nothing happens.
        mListener?.let {
            val activity = findFragmentActivity(context)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Returns quietly without a fragment activity; otherwise passes the purchase locations to
     * ProgramLabels.showUnsupportedFeature.
     */
    override fun showFeedDetails(
        feedItemId: String?,
        imagePathUrl: String?,
        purchaseLocations: List<Location>,
        parentItem: FeedItem?
    ) {
        val activity = findFragmentActivity(context) ?: return
        ProgramLabels.showUnsupportedFeature(activity, purchaseLocations)
    }

    /**
     * Pairs with hideEmpty, which detaches this view from the same presenter.
     */
    override fun showEmpty() {
        mPresenter.attachView(this)
    }

    fun setRecordingClonedDeleteActionPending(recording: Boolean) {

    }

    override fun hideProgress() {

    }

    /**
     * The wish action is listed only while starred; its label is set separately by setWishStatus.
     */
    override fun setStarred(starred: Boolean) {
        mWishAction.let {
            if (!starred) {
                removeAction(mWishAction)
            } else {
                addAction(mWishAction)
            }
            updateItems()
        }
    }

    /**
     * Also reached through setRecordingActive.
     */
    fun setTrailerEnabled(enabled: Boolean) {
        mTrailerAction.let {
            if (!enabled) {
                removeAction(it)
            } else {
                addAction(it)
            }
            updateItems()
        }
    }

    /**
     * The watch action is listed, first, only when fullyWatched is true. Its label reads watch at
     * 0 or 100 percent and resume in between; for example 40 gives the resume label.
     */
    override fun setProgressPercent(percent: Int, fullyWatched: Boolean) {
        if (!fullyWatched) {
            mWatchAction.let {
                removeAction(it)
            }
        } else {
            mWatchAction.let {
                insertActionFirst(it)
            }
        }
        updateItems()
        val resId = if (percent == 0 || percent == 100) StringIds.s_common_watch else StringIds.s_resume_label
        mWatchAction.label1 = context.getString(resId)
    }

    /**
     * The series record action is listed only while recordingSeries is true; resumeVisible chooses
     * the stop-series label instead of the record-series label.
     */
    override fun showResumeButtons(recordingSeries: Boolean, resumeVisible: Boolean) {
        mRecordSeriesAction.let {
            if (recordingSeries) {
                addAction(it)
            } else {
                removeAction(it)
            }
            updateItems()
            val text: Int
            val icon: Int
            if (resumeVisible) {
                text = StringIds.s_record_series_stop_label_long
                icon = DrawableIds.rec_cancel
            } else {
                text = StringIds.s_record_series_label_long
                icon = DrawableIds.rec
            }
            it.label1 = context.getString(text)
        }
    }

    /**
     * Every action and mActionStates must exist before the toggle calls below, since those read
     * the fields and the state map.
     */
    init {
        mCardAction = Action(16384L)
        mCardAction.label1 = context.getString(StringIds.s_card_label)

        mInfoAction = Action(4096L)
        mInfoAction.label1 = context.getString(StringIds.s_moreinfo_label)

        mWishAction = Action(1L)
        mWishAction.label1 = context.getString(StringIds.s_wish_label_long)

        val rateAction = Action(8L)
        rateAction.label1 = context.getString(StringIds.s_rate_label)

        mRecordAction = Action(2L)
        mRecordAction.label1 = context.getString(StringIds.s_record_label)

        mRecordSeriesAction = Action(4L)
        mRecordSeriesAction.label1 = context.getString(StringIds.s_record_series_label_long)

        mRecordDeleteAction = Action(2048L)
        mRecordDeleteAction.label1 = context.getString(StringIds.s_record_delete_label)

        val reminderAction = Action(16L)
        reminderAction.label1 = context.getString(StringIds.s_reminder_label)

        mRestartChaoutineChannelAction = Action(32L)
        mRestartChaoutineChannelAction.label1 = context.getString(StringIds.s_restart_label)

        mWatchAction = Action(64L)
        mWatchAction.label1 = context.getString(StringIds.s_common_watch)

        // Has its own id, so it is listed and removed independently of mWatchAction.
        mPlayChannelAction = Action(8192L)
        mPlayChannelAction.label1 = context.getString(StringIds.s_common_play)

        val sharedAction = Action(128L)
        sharedAction.label1 = context.getString(StringIds.s_share_label)

        val castAction = Action(256L)
        castAction.label1 = context.getString(StringIds.s_cast_label)

        mTrailerAction = Action(512L)
        mTrailerAction.label1 = context.getString(StringIds.s_trailer_label_long)

        mBuyAction = Action(1024L)
        mBuyAction.label1 = context.getString(StringIds.s_pay_label_long)

        mExitAction = Action(32768L)
        mExitAction.label1 = context.getString(StringIds.s_common_close)

        mPresenter = ButtonsBarPresenterImpl(context)
        mCallbacks = ActionCallback(0, this)

        // Runs before the constructor flags are applied further down.
        mPresenter.updateFlags(false, false)

        mActionStates = mutableMapOf(
            mInfoAction to ViewState(),
            mCardAction to ViewState(),
            mWishAction to ViewState(),
            rateAction to ViewState(),
            mRecordAction to ViewState(),
            mRecordSeriesAction to ViewState(),
            mRecordDeleteAction to ViewState(),
            reminderAction to ViewState(),
            mRestartChaoutineChannelAction to ViewState(),
            mWatchAction to ViewState(),
            sharedAction to ViewState(),
            castAction to ViewState(),
            mTrailerAction to ViewState(),
            mBuyAction to ViewState(),
            mExitAction to ViewState()
        )
        // Each of these calls passes false and so removes its action, leaving mActions empty;
        // every call also pushes the list to the adapter.
        setReminderEnabled(false)
        showDeleteButton(false)
        setStarred(false)
        showSeriesButtons(false, false, false)
        showResumeButtons(false, false)
        setRecordingEnabled(false)
        setLiveEnabled(false)
        setProgressPercent(0, false)
        setFavouriteVisible(false)
        setTrailerEnabled(false)
        showWatchButton(false)
        setSeriesRecorded(false)
        // The flags given to the constructor are applied only after the button list is reset, then
        // the bar presenter updates its buttons.
        mPresenter.flags = flags
        mPresenter.updateButtons()
    }

    /**
     * Shows or hides mInfoAction through setReminderEnabled.
     */
    override fun showReminderButton(is_visible: Boolean) = setReminderEnabled(is_visible)

    /**
     * Shows or hides mTrailerAction through setTrailerEnabled.
     */
    override fun setRecordingActive(is_active: Boolean) = setTrailerEnabled(is_active)

    /**
     * Changes only the stored enabled flag; whether the watch action is listed is decided by
     * setProgressPercent.
     */
    override fun setWatchEnabled(is_enabled: Boolean) {
        mActionStates[mWatchAction]?.isEnabled = is_enabled
    }

    /**
     * Changes only the stored flag; list membership is decided by setStarred.
     */
    override fun setWishEnabled(enabled: Boolean) {
        mActionStates[mWishAction]?.isEnabled = enabled
    }

    /**
     * Mutable so the map values can be changed in place; a new state is enabled and not pending.
     */
    data class ViewState(
        var isEnabled: Boolean = true,
        var isActionPending: Boolean = false
    )
}
