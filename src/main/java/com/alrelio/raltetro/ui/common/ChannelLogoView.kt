/*
 * Shows a channel's logo loaded with Glide, with the channel name as fallback text, plus an
 * optional channel number and favourite icon. The init block inflates the child layout and reads
 * the size, theme and fade settings. setChannel fills the texts and computes the logo URL. The
 * load runs only while the view is attached: it is cleared on detach and repeated on reattach. A
 * failed or missing logo goes to onLogoUnavailable, which shows the name or, with no name and
 * hideOnError set, hides the whole view.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.resources11.LayoutIds
import app.resources11.StyleIds
import com.alrelio.raltetro.R.styleable as StyleableIds
import com.alrelio.raltetro.R.id as ViewIds
import app.feed10.loadArtwork
import app.dialogs.setVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class ChannelLogoView constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private var logoUrl: String? = null
    private val requestManager = Glide.with(this)
    private val image: ImageView by lazy { findViewById(ViewIds.channel_image) }
    private val text: TextView by lazy { findViewById(ViewIds.channel_text) }
    /**
     * These are nullable because the inflated layout may lack these views. Lazy caches the lookup,
     * so they must not be read before the init block inflates the layout.
     */
    private val lcn: TextView? by lazy { findViewById(ViewIds.channel_lcn) }
    private val favouriteView: ImageView? by lazy { findViewById(ViewIds.channel_favourite) }
    /**
     * Default target size in pixels, replaced by the logoWidth and logoHeight attributes. It is
     * used both as the Glide override size and when building the artwork URL.
     */
    private var logoWidth = 240
    private var logoHeight = 120
    private var hideOnError = false
    private var useTheme = false
    private var crossFadeDuration = 0

    private val listener = object : RequestListener<Drawable> {

        override fun onLoadFailed(
            error: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            // Returning true tells Glide the failure is handled, so it sets no error drawable on
            // the image; the name text takes over instead.
            onLogoUnavailable()
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // False lets Glide set the loaded drawable on the image as usual.
            return false
        }
    }

    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(
                it,
                StyleableIds.ChannelLogoView,
                DEFAULT_INDEX,
                StyleIds.ChannelLogoView,
            ).apply {
                try {
                    // The layout attribute can swap in another child layout; the default is
                    // channel_logo.
                    inflate(
                        context,
                        getResourceId(
                            StyleableIds.ChannelLogoView_layout,
                            LayoutIds.channel_logo,
                        ),
                        this@ChannelLogoView,
                    )

                    setLcnVisible(getBoolean(StyleableIds.ChannelLogoView_showLcn, false))
                    // The favourite icon needs both the showFavourite attribute and the enabled
                    // feature.
                    favouriteView?.setVisible(
                        getBoolean(StyleableIds.ChannelLogoView_showFavourite, false) &&
                            ChannelListManager.isFavouriteFeatureEnabled(),
                    )
                    hideOnError = getBoolean(StyleableIds.ChannelLogoView_hideOnError, false)
                    useTheme = getBoolean(StyleableIds.ChannelLogoView_useTheme, false)
                    logoWidth = getDimensionPixelSize(StyleableIds.ChannelLogoView_logoWidth, logoWidth)
                    logoHeight = getDimensionPixelSize(StyleableIds.ChannelLogoView_logoHeight, logoHeight)
                    crossFadeDuration = getInteger(
                        StyleableIds.ChannelLogoView_crossFadeDuration,
                        crossFadeDuration,
                    )
                } finally {
                    recycle()
                }
            }
        }
    }

    fun loadLogo(
        logoUrl: String,
    ) {
        text.visibility = INVISIBLE // The text is shown again if the logo cannot be loaded.

        requestManager
            .load(logoUrl)
            .override(logoWidth, logoHeight)
            .let { requestBuilder ->
                if (crossFadeDuration > 0) {
                    requestBuilder.transition(DrawableTransitionOptions.withCrossFade(crossFadeDuration))
                } else {
                    requestBuilder
                }
            }
            .listener(listener)
            .into(image)
    }

    fun onLogoUnavailable() {
        // The whole view goes only when the name is blank and hideOnError is set; otherwise the
        // name text stands in for the logo.
        if (!text.text.isNullOrBlank() || !hideOnError) {
            text.visibility = VISIBLE
            return
        }
        visibility = GONE
    }

    fun setLcnVisible(lcnVisible: Boolean) {
        lcn?.setVisible(lcnVisible)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restarts the load that onDetachedFromWindow cleared, or one that setChannel skipped
        // while the view was detached.
        this.logoUrl?.let {
            loadLogo(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        requestManager.clear(image)
    }

    fun setChannel(channel: Channel?) {
        // The channel id is kept as the view tag; a null channel leaves both the tag and the name
        // text null.
        tag = channel?.id

        val name = channel?.name
        val lcn = channel?.lcn
        val favourite = channel?.isFavouriteChannel ?: false

        text.text = name
        this.lcn?.text = lcn?.toString()

        setFavourite(favourite)

        contentDescription = name

        this.logoUrl = channel?.loadArtwork(
            context,
            logoWidth,
            logoHeight,
            useTheme,
        )

        // Shown for each channel, as an earlier one may have hidden it; onLogoUnavailable hides it
        // again when there is neither logo nor name. Blank URLs are treated like a missing logo.
        if (channel != null) visibility = VISIBLE
        logoUrl.takeIf { !it.isNullOrBlank() }.let { logo ->
            if (logo != null) {
                // A detached view skips the request, and onAttachedToWindow later starts it from
                // logoUrl.
                if (isAttachedToWindow) {
                    loadLogo(logo)
                }
            } else {
                // Clearing drops the previous channel's logo so it does not stay on screen next to
                // the new name.
                requestManager.clear(image)
                onLogoUnavailable()
            }
        }
    }

    /**
     * Does nothing when the layout has no favourite view. A non-favourite, or a disabled favourite
     * feature, hides the icon even if showFavourite was set.
     */
    fun setFavourite(favourite: Boolean) {
        val favouriteView = favouriteView ?: return

        favouriteView.isSelected = favourite
        favouriteView.visibility =
            if (favourite && ChannelListManager.isFavouriteFeatureEnabled()) VISIBLE else GONE
    }
}
