/*
 * Shows a channel's logo by passing the bound Channel to an inner ChannelLogoView, and shows or
 * hides the channel's LCN according to the showLcn attribute, which is read once at construction
 * and defaults to true. The progress, error and load-complete callbacks do nothing.
 */
package com.alrelio.raltetro.ui.channellist

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.R
import com.alrelio.raltetro.ui.common.ChannelLogoView

import kotlinx.coroutines.CoroutineScope

import app.mvp.view.FeedView

/**
 * A view for rendering channel logos in the channel list row.
 */
class ChannelListChannelLogoView(
    context: Context,

    attrs: AttributeSet?) : CardView(context, attrs), FeedView<Channel> {

    /**
     * Looked up lazily, so the child is first found in showItems, after inflation has added it.
     */
    private val channelLogoView: ChannelLogoView by lazy { findViewById(R.id.logo) }

    private var showLcn = true

    init {
        // With defStyleAttr and defStyleRes both 0, only the XML attributes and the theme supply
        // showLcn. The TypedArray is recycled right after the read.
        context.theme.obtainStyledAttributes(attrs, R.styleable.ChannelListChannelLogoView, DEFAULT_INT, DEFAULT_INT).apply {
            showLcn = getBoolean(R.styleable.ChannelListChannelLogoView_showLcn, true)
            recycle()
        }
    }

    /**
     * The LCN flag is applied again on every bind, so a reused view keeps the visibility set by
     * its own XML attribute.
     */
    override fun showItems(coroutineScope: CoroutineScope, data: Channel) {
        channelLogoView.setChannel(data)
        channelLogoView.setLcnVisible(showLcn)
    }

    override fun onLoadComplete() {
    }

    override fun hideProgress() {
    }

    override fun showError(message: String, providerError: Boolean) {
    }

    override fun showProgress() {
    }

    companion object {

        const val DEFAULT_INT = 0
    }
}
