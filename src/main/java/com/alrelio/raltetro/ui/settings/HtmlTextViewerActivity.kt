/*
 * Shows a title and an HTML string, both passed in as intent extras, as formatted text under a
 * toolbar. Callers use the companion's start, which stores both values under private extra keys.
 * onCreate reads them back, makes the toolbar the action bar with that title, and renders the HTML
 * in compact mode. Every key event is reported to a tracker before normal dispatch, and any user
 * interaction records a resume time on the application instance.
 */
package com.alrelio.raltetro.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import app.card.WindowInsetsHandler
import app.common.CommonActivity
import app.common.EdgeToEdge
import app.common.EdgeToEdge.applyInsets
import coroutines.context.ContextFoldOperation
import app.input.KeyEventTracker as KeyEventObserver
import app.core.MainApplication.InstanceHolder
import app.resources11.LayoutIds
import app.resources11.ResourceIds

class HtmlTextViewerActivity : CommonActivity(LayoutIds.html_text_viewer_activity) {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The tracker only observes the event; whether it counts as handled is still decided by
        // the normal dispatch below.
        KeyEventObserver.onKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    companion object {
        private const val TITLE = "com.alrelio.raltetro.ui.settings.html_text_viewer.title"
        private const val TEXT = "com.alrelio.raltetro.ui.settings.html_text_viewer.text"

        /** Shows [html] as formatted text under [title]. */
        fun start(context: Context, title: String?, html: String?) {
            // Null arguments are stored as null extras, so onCreate must tolerate both being
            // absent.
            context.startActivity(Intent(context, HtmlTextViewerActivity::class.java).putExtra(TITLE, title).putExtra(TEXT, html))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.setLightSystemBars(this, isLight = false)
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        // The toolbar and the text view get different inset handlers, so each one pads for its own
        // edge.
        toolbar.applyInsets(f = WindowInsetsHandler(2))

        val textView = findViewById<TextView>(ResourceIds.html_text)

        textView.applyInsets(f = ContextFoldOperation(1))

        // The title is set before the toolbar becomes the action bar; a missing extra leaves the
        // title null.
        title = intent.getStringExtra(TITLE)
        setSupportActionBar(toolbar)

        // A missing text extra becomes an empty string, so fromHtml always gets input and the
        // screen stays blank rather than failing.
        val html = intent.getStringExtra(TEXT) ?: ""

        textView.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        InstanceHolder.instance.recordResumeTime()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen with finishAfterTransition, so any exit transition still
        // runs; other items go to the default handling.
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        } else return super.onOptionsItemSelected(item)
    }
}
