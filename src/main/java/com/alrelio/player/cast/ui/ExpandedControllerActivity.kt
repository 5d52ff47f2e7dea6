/*
 * Shows the full-screen cast controller and wires its views in onCreate. The buttons and views are
 * looked up lazily and are only touched after the content view is set. Each control button is
 * tagged with its button type, the time bar gets start and end labels, and a session observer is
 * launched in the activity's lifecycle scope. Scrubbing the time bar sends seek events to the cast
 * event bus, and onSessionInactive disables the buttons and detaches that scrub listener.
 */
package com.alrelio.player.cast.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.cast.AdProgressLabelLookup
import app.cast.AdSkipTextLookup
import app.cast.BackgroundImageLookup
import app.cast.CastSessionObserver
import app.cast.ControlButtonClickListener
import app.cast.FirstButtonLookup
import app.cast.StatusTextLookup
import app.cast.TimeBarLabels
import app.resources.CastEventBus
import app.resources.LayoutIds
import app.resources3.TimeBarScrubListener
import app.resources6.ViewIds as CastIds
import com.alrelio.player.ui.DefaultTimeBar
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import kotlinx.coroutines.launch

/**
 * The full-screen cast controller, opened from the mini controller and the cast notification: the
 * artwork and titles of the media on the receiver, its time bar and the control buttons. It follows
 * the cast event bus while started, and closes when no cast session is left.
 */
class ExpandedControllerActivity : AppCompatActivity() {

    /**
     * The Glide request manager is created on first use, when the activity instance already
     * exists.
     */
    val glide by lazy { Glide.with(this) }
    /**
     * These lazies cache their first result. Reading one before setContentView would look up a
     * view that does not exist yet and keep that missing result for good.
     */
    val artPlaceholder = lazy { findViewById<ImageView>(CastIds.background_place_holder_image_view) }
    private val artwork = lazy { findViewById<ImageView>(CastIds.background_image_view) }
    val timeBar = lazy { findViewById<DefaultTimeBar>(CastIds.cast_seek_bar) }
    val firstControlButton = lazy { FirstButtonLookup(this, 1).invoke() as View }
    val secondControlButton = lazy { AdSkipTextLookup(this, 1).invoke() as View }
    val thirdControlButton = lazy { AdProgressLabelLookup(this, 1).invoke() as View }
    val fourthControlButton = lazy { StatusTextLookup(this, 1).invoke() as View }
    val playPauseButton = lazy { BackgroundImageLookup(this, 1).invoke() as View }
    /**
     * This is the same Lazy instance as firstControlButton, which onCreate tags as the
     * closed-caption button.
     */
    val closedCaptionsButton get() = firstControlButton
    val controlButtonClickListener = ControlButtonClickListener()
    /**
     * Null until onCreate builds the labels.
     */
    var timeBarLabels: TimeBarLabels? = null

    /** A drag of the time bar seeks the receiver where the finger leaves it. */
    val timeBarListener = object : TimeBarScrubListener {
        override fun onScrubStart(defaultTimeBar: DefaultTimeBar, position: Long) {}
        override fun onScrubMove(defaultTimeBar: DefaultTimeBar, position: Long) {}
        // A canceled drag seeks nothing. Otherwise the position where the drag stopped is emitted
        // once.
        override fun onScrubStop(defaultTimeBar: DefaultTimeBar, position: Long, canceled: Boolean) {
            if (!canceled) CastEventBus.emit(PlayerControlEvent.Seek(position))
        }
    }

    fun artworkView(): ImageView = artwork.value

    fun getSessionManager(): SessionManager = CastContext.getSharedInstance(this).sessionManager

    /**
     * Null while no cast session is connected.
     */
    fun getCastSession(): CastSession? = getSessionManager().currentCastSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every .value read below, which all resolve views from this layout.
        setContentView(LayoutIds.cast_expanded_controller_activity)
        setSupportActionBar(findViewById<Toolbar>(CastIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Each tag holds a button type id. Only the play/pause button gets the click listener in
        // this method.
        firstControlButton.value.tag = CastIds.cast_button_type_closed_caption
        secondControlButton.value.tag = CastIds.cast_button_type_rewind_30_seconds
        thirdControlButton.value.tag = CastIds.cast_button_type_forward_30_seconds
        fourthControlButton.value.tag = CastIds.cast_button_type_mute_toggle
        playPauseButton.value.tag = CastIds.cast_button_type_play_pause_toggle
        playPauseButton.value.setOnClickListener(controlButtonClickListener)
        timeBarLabels = TimeBarLabels(
            timeBar.value,
            findViewById<TextView>(CastIds.start_text),
            findViewById<TextView>(CastIds.end_text)
        )
        // Running in lifecycleScope ties the observer to the activity, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { CastSessionObserver(this@ExpandedControllerActivity).observe() }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow closes this screen rather than navigating to a parent activity.
        finish()
        return true
    }

    /** Without a session the controls can do nothing: they are disabled until one comes back. */
    fun onSessionInactive() {
        // Reading .value here resolves any button not yet looked up, so this needs the content
        // view set.
        listOf(firstControlButton, secondControlButton, thirdControlButton, fourthControlButton, playPauseButton)
            .forEach { it.value.isEnabled = false }
        // After removal, scrubbing the time bar emits no more seek events.
        timeBar.value.listeners.remove(timeBarListener)
    }

    companion object Defaults {
        const val Companion = 0
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_VALUE = 0
        const val DEFAULT_STATE = 0
    }
}
