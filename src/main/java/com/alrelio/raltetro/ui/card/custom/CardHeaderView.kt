/*
 * Holds the card state its owner sets (item, card type, presenter, channel). It finds its child
 * views by id on every read, so each getter is null until a layout with those ids is inside it.
 * loadImage takes a URL, or else the path from setImagePath, and loads it into both the poster and
 * the background. showPlaybackInfo fills the status line, and bindPrices passes price binding to a
 * CardHeaderBinder for the CardFragment that holds this view.
 */
package com.alrelio.raltetro.ui.card.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.card.CardFragment
import app.card.CardHeaderBinder
import app.card.ProgramLabels
import app.datasource.SourceProvider
import app.leanback.rows.CardActionClickListener
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import presenter.BaseCardPresenter

/**
 * The top of a programme card: its image, title and subtitle, playback status, prices and the
 * main buttons bar. CardFragment fills it; the card lists show it as their first row.
 */
class CardHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var feedItem: FeedItem? = null
    var cardType: String? = null
    var titleSizeExpanded = 0f
    var infoLayoutResId = 0
    var cardPresenter: BaseCardPresenter? = null
    var channel: Channel? = null

    /**
     * Made on first use, not at construction; the same manager serves both the poster and
     * background loads.
     */
    val requestManager: RequestManager by lazy { Glide.with(this) }
    var imageTarget: Target<Drawable>? = null
    private var imagePath: String? = null

    val backgroundImageView: ImageView? get() = findViewById(R.id.card_image_background)
    val posterImageView: ImageView? get() = findViewById(R.id.card_image_foreground)
    /**
     * Same view as posterImageView, under a second name.
     */
    val posterView: ImageView? get() = posterImageView
    val titleView: TextView? get() = findViewById(R.id.title)
    val subtitleTextView: TextView? get() = findViewById(R.id.item_subtitle)
    /**
     * Prices and purchase status share the one card_purchase_info_text view, so whichever is set
     * last is shown.
     */
    val priceView: TextView? get() = statusView
    val titleSpacer: View? get() = findViewById(R.id.spacer)
    val statusView: TextView? get() = findViewById(R.id.card_purchase_info_text)
    val playbackStatusView: TextView? get() = findViewById(R.id.status_text)
    val buttonsBar: ButtonsBarView? get() = findViewById(R.id.info_single_buttons_bar)
    val mainEpisodeButtonsBarView: ButtonsBarView? get() = findViewById(R.id.card_main_episode_buttons)

    fun setImagePath(path: String?) {
        imagePath = path
    }

    /** Loads [url] (or the image path given before) into the poster, and blurred behind it. */
    fun loadImage(url: String?) {
        // An explicit url wins over the stored path; with both null nothing loads and the poster's
        // click listener stays as it was.
        val source = url ?: imagePath ?: return
        posterImageView?.let { requestManager.load(source).into(it) }
        // A tap on the poster shows the image full screen.
        posterImageView?.setOnClickListener(CardActionClickListener(0, this, source))
        val background = backgroundImageView ?: return
        // Only the background request's target is kept; each call overwrites the previous one.
        imageTarget = requestManager.load(source).into(object : CustomViewTarget<ImageView, Drawable>(background) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.setImageDrawable(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.setImageDrawable(errorDrawable)
            }

            // On clear the placeholder, possibly null, replaces the old drawable so the view stops
            // showing a resource Glide has released.
            override fun onResourceCleared(placeholder: Drawable?) {
                view.setImageDrawable(placeholder)
            }
        })
    }

    fun showPlaybackInfo(
        playbackSource: String?,
        location: FeedItemLocationAll?,
        nextLocation: FeedItemLocationAll?,
        previousLocation: FeedItemLocationAll?,
        recordings: List<Location>?
    ) {
        val text = ProgramLabels.buildScheduledStatusText(context, location, nextLocation, previousLocation)
        playbackStatusView?.apply {
            this.text = text
            // Null or blank text hides the status row so it takes no space, e.g. when no location
            // yields a label.
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    fun bindPrices(feedItem: FeedItem?, purchaseLocations: List<Location>, sourceProvider: Pair<Location, SourceProvider>?) {
        // This throws unless the view sits inside a fragment's view hierarchy, and that fragment
        // must be a CardFragment.
        val fragment = FragmentManager.findFragment<CardFragment>(this)
        // A null item returns only after the fragment lookup, so the lookup can still throw for
        // it.
        CardHeaderBinder(fragment, feedItem ?: return, purchaseLocations, sourceProvider).run()
    }
}
