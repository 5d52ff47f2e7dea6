/*
 * Inflates a number layout into itself and exposes the text of one TextView in it as text.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.resources11.LayoutIds
import com.alrelio.raltetro.R.id as ViewIds

class RCUNumberView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Lazy, so the lookup runs on first use, after init has inflated the layout that holds the
     * view.
     */
    private val channelNumberLazy = lazy { findViewById<TextView>(ViewIds.channel_number_txt) }

    init {
        View.inflate(context, LayoutIds.channel_number_view, this)
    }

    private val channelNumberText: TextView
        get() = channelNumberLazy.value

    var text: CharSequence
        get() = channelNumberText.text
        set(value) = channelNumberText.setText(value)
}
