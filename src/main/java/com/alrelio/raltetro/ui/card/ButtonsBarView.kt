package com.alrelio.raltetro.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import app.card.ButtonsBarClickListener
import app.card.PayButtonClickListener
import app.card.ClickActionListener
import app.card.ControlClickListener
import app.card.DispatchClickListener
import app.card.ExpandedClickListener
import app.card.FavoriteClickListener
import app.card.MultiActionClickListener
import app.card.OptionClickListener
import app.card.PlayerClickListener
import app.card.RouteClickListener
import app.pelmemex.WatchResumeType
import card.ButtonsBarPresenterImpl
import card.ButtonsBarView2
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.ui.common.IconTextView

/**
 * The card's bar of action buttons: the view that [ButtonsBarPresenterImpl] drives. Each button
 * runs one of the presenter's actions; the presenter shows, hides and marks them.
 */
class ButtonsBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ButtonsBarView2.ButtonsBarViewActions {

    /** Told when the bar's star button is clicked. */
    interface Listener {
        fun onButtonClicked() {}
    }

    /** What a tile that hosts the bar implements. */
    interface ButtonsBarViewActions : Listener

    @JvmField
    val presenter = ButtonsBarPresenterImpl(context)

    @JvmField
    var listener: Listener? = null

    /** The presenter's actions, as the dialogs call them. */
    val actions: ButtonsBarPresenterImpl get() = presenter

    private fun button(text: Int, click: OnClickListener): IconTextView =
        (android.view.LayoutInflater.from(context).inflate(R.layout.buttons_bar_button, this, false) as IconTextView).also {
            it.text = context.getString(text)
            it.isFocusable = true
            it.setOnClickListener(click)
            it.visibility = View.GONE
            it.minimumHeight = (48 * resources.displayMetrics.density).toInt()
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }

    val watchButton = button(R.string.s_common_watch, ExpandedClickListener(0, this))
    val resumeButton = button(R.string.s_common_resume, ControlClickListener(0, this))
    val resumeSeriesButton = button(R.string.s_common_play, MultiActionClickListener(0, this))
    val recordButton = button(R.string.s_record_label, OptionClickListener(0, this)) // the presenter's single recording
    val seriesButton = button(R.string.s_record_series_label_long, PlayerClickListener(0, this)) // and its series
    val deleteButton = button(R.string.s_record_delete_label, FavoriteClickListener(0, this))
    val wishListButton = button(R.string.s_add_to_wishlist, ButtonsBarClickListener(0, this))
    val starButton = button(R.string.s_favourite_label, DispatchClickListener(0, this))
    val shareButton = button(R.string.s_share_label, ClickActionListener(0, this))
    val payButton = button(R.string.s_common_subscribe, PayButtonClickListener(this))
    val trailerButton = button(R.string.s_accessibility_watch_trailer, RouteClickListener(0, this))
    val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also {
        it.max = 100
        it.visibility = View.GONE
        addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) // a weighted slot, as the buttons: a full width left them none
    }

    init {
        orientation = HORIZONTAL
        shareButton.visibility = View.VISIBLE
        // The card's groups, as the TV card's rows have them: series record, watch, wish list,
        // buy, past recording and reminder (which the TV card never lists: its action 4096 is left
        // out of the row, CardActionsPresenter.addAction, and no reminder is kept anywhere).
        presenter.flags = 0x2 or 0x40 or 0x80 or 0x400 or 0x800 or 0x1000
    }

    fun setOnClickedListener(listener: Listener?) {
        this.listener = listener
    }

    /** Puts the offers' [text] on the pay button; [stacked] lays the buttons out in a column. */
    fun setLabels(text: CharSequence?, stacked: Boolean) {
        payButton.text = text ?: context.getString(R.string.s_common_subscribe)
        orientation = if (stacked) VERTICAL else HORIZONTAL
    }

    fun setPlaybackEnabled(enabled: Boolean) {
        watchButton.isEnabled = enabled
        resumeButton.isEnabled = enabled
    }

    /**
     * Shows the actions of [item], a tile's item (as the player's guide row picks it), at the
     * tile's location (a channel's programme is linear); another kind of item, or none, leaves the bar as it is.
     */
    fun setData(item: app.contracts.ContextCheck?) {
        val tile = item as? app.tile.TileData ?: return
        presenter.showPlaybackOptions(true, false, false, tile.channel != null, tile.originalLocationContext)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    private fun View.show(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun close() {
        visibility = View.GONE
    }

    override fun hideAllButtons() {
        for (i in 0 until childCount) getChildAt(i).show(false)
    }

    override fun hideLoading() = hideProgress()

    override fun hideProgress() {
        isEnabled = true
    }

    override fun showProgress() {
        isEnabled = false
    }

    override fun showError(errorMessage: String?, canRetry: Boolean) {
        if (errorMessage != null) Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun playFeedItem(feedItem: FeedItem?, url: PlaybackUrl?) {
        presenter.startPlayback(context, false)
    }

    override fun setFavouriteVisible(visible: Boolean) = starButton.show(visible)

    override fun setLiveEnabled(is_live: Boolean) {
        watchButton.text = context.getString(if (is_live) R.string.s_common_watch_live else R.string.s_common_watch)
    }

    override fun setRecordingActive(is_active: Boolean) {
        trailerButton.show(is_active)
    }

    override fun setRecordingDeleteActionPending(is_pending: Boolean) {
        deleteButton.isEnabled = !is_pending
    }

    /** A past showing's recording: its delete button (the TV card's delete-recording action), not the record button. */
    override fun setRecordingEnabled(is_enabled: Boolean) = deleteButton.show(is_enabled)

    override fun setSeriesRecorded(is_recorded: Boolean) {
        seriesButton.isActivated = is_recorded
    }

    override fun setStarred(is_recorded: Boolean) {
        starButton.isActivated = is_recorded
    }

    override fun setWatchEnabled(is_enabled: Boolean) {
        watchButton.isEnabled = is_enabled
    }

    override fun showDeleteButton(is_visible: Boolean) = deleteButton.show(is_visible)

    override fun showFeedDetails(title: String?, description: String?, locations: List<Location>?, feedItem: FeedItem?) {
        payButton.show(!locations.isNullOrEmpty())
        payButton.contentDescription = title
    }

    /** Marks the series button (a linear item's), or the single record button, pending; showSeriesButtons shows them. */
    override fun showRecordButtons(recording_visible: Boolean, recording_active: Boolean) {
        (if (recording_visible) seriesButton else recordButton).isActivated = recording_active
    }

    override fun showReminderButton(is_visible: Boolean) {}

    override fun showResumeButtons(is_resume_visible: Boolean, is_replay_visible: Boolean) {
        resumeButton.show(is_resume_visible)
        seriesButton.isActivated = is_replay_visible
    }

    /**
     * As the TV card's row reads these flags (CardActionsPresenter.showSeriesButtons): the record
     * button shows when the first and third are set, and reads "Cancel recording" while the
     * showing is recorded or booked (the second).
     */
    override fun showSeriesButtons(is_series_visible: Boolean, is_watch_next_visible: Boolean, is_watch_delete_visible: Boolean) {
        recordButton.show(is_series_visible && is_watch_delete_visible)
        recordButton.text = context.getString(if (is_watch_next_visible) R.string.s_record_cancel_label else R.string.s_record_label)
    }

    /** The offer to buy or subscribe (the presenter's purchase state). */
    override fun showWatchButton(watch_visible: Boolean) = payButton.show(watch_visible)

    override fun setWishStatus(state: Boolean) {
        wishListButton.isActivated = state
        wishListButton.text = context.getString(if (state) R.string.s_remove_from_wishlist else R.string.s_add_to_wishlist)
    }

    override fun setWishEnabled(enabled: Boolean) = wishListButton.show(enabled)

    override fun showSeriesEpisode(episode: WatchResumeType?, total_episodes: Int) {
        resumeSeriesButton.show(episode != null && episode != WatchResumeType.NONE)
        resumeSeriesButton.text = when (episode) {
            WatchResumeType.RESUME -> context.getString(R.string.s_common_resume)
            WatchResumeType.LIVE -> context.getString(R.string.s_common_watch_live)
            else -> context.getString(R.string.s_common_watch)
        }
    }

    /** [is_live] is the access to the item: the watch button shows when it can be played. */
    override fun setProgressPercent(percent: Int, is_live: Boolean) {
        watchButton.show(is_live)
        progress.show(percent > 0)
        progress.progress = percent
    }
}
