/*
 * Shows a progress bar only after a delay and hides it at once. scheduleShow replaces any running
 * java.util.Timer with a new one whose task, after loadingStartDelay milliseconds, posts to the UI
 * thread of the activity found from the context and shows the bar only if that timer is still the
 * current one. hideImmediately and detaching from the window cancel and clear the timer, so a show
 * that was still pending is dropped.
 */
package com.alrelio.raltetro.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isVisible
import java.util.Timer
import com.alrelio.raltetro.R.styleable as ResStyleable
import kotlin.concurrent.timerTask
import app.ui.clicks.findActivity

class CustomProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    companion object {
        const val DEFAULT_STATE = 0

        /** A new progress bar, added to [container] at its natural size. */
        @JvmStatic
        fun addTo(container: android.view.ViewGroup): CustomProgressBar =
            CustomProgressBar(container.context, null).also {
                container.addView(it, android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT))
            }
    }

    private val loadingStartDelay: Long

    private var loadingTimer: Timer? = null

    /** Whether a load is under way: the bar shows exactly while its timer is set. */
    val isLoading: Boolean get() = loadingTimer != null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ResStyleable.CustomProgressBar)
        // Read as whole milliseconds; without the attribute it falls back to DEFAULT_STATE, 0, so
        // the show task is scheduled with no delay.
        loadingStartDelay = typedArray.getInt(ResStyleable.CustomProgressBar_loadingStartDelay, DEFAULT_STATE).toLong()
        typedArray.recycle()
    }

    fun scheduleShow() {
        // Cancels the earlier timer first, so two quick calls leave only one pending task, the
        // newest.
        loadingTimer?.purge()
        loadingTimer?.cancel()
        loadingTimer = null
        loadingTimer = Timer().also { timer ->
            timer.schedule(timerTask {
                context.findActivity()?.runOnUiThread {
                    // Skipped when a hide or a newer show has replaced this timer meanwhile.
                    if (loadingTimer === timer) isVisible = true
                }
            }, loadingStartDelay)
        }
    }

    fun hideImmediately() {
        loadingTimer?.purge()
        loadingTimer?.cancel()
        loadingTimer = null
        // If findActivity returns null, the visibility is left unchanged, although the timer has
        // already been cleared.
        context.findActivity()?.runOnUiThread {
            isVisible = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only clears the timer; the current visibility is kept.
        loadingTimer?.purge()
        loadingTimer?.cancel()
        loadingTimer = null
    }
}
