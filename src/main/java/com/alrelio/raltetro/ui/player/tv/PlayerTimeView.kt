/*
 * Player clock that inflates its own layout, shows the time text only in fullscreen, and fades in
 * or out over 100 ms, with a hiding flag that lets a show interrupt a fade-out. While attached to
 * a window, a java.util.Timer refreshes the text at once and then every ten seconds. Detaching
 * cancels the timer and drops it, so the next attach starts a fresh one.
 */
package com.alrelio.raltetro.ui.player.tv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.player4.FullscreenControl
import app.resources11.LayoutIds
import com.alrelio.raltetro.R.id as ViewIds
import app.dialogs.setVisible
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.schedule

class PlayerTimeView(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), FullscreenControl {
  private val timeView by lazy { findViewById<AppCompatTextView>(ViewIds.time_view) }

  private var timer: Timer? = null
  private var hiding = false

  override fun setFullscreen(fullscreen: Boolean) {
      timeView.setVisible(fullscreen)
    }

  init {
    inflate(context, LayoutIds.player_time_view, this)
  }

  fun animateVisibility(visible: Boolean) {
    if (visible && (visibility != View.VISIBLE || hiding)) {
      hiding = false
      alpha = 0f
      visibility = View.VISIBLE
      animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          alpha = 1f
        }
      }).duration = 100
    } else if (!visible && visibility == View.VISIBLE) {
      hiding = true
      animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          if (hiding) {
            hiding = false
            visibility = View.GONE
          }
        }
      }).duration = 100
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The null check keeps repeated attach calls from starting a second timer.
    if (timer == null) {
      timer = Timer().apply {
        schedule(0L, updateIntervalMillis) {
          // Timer tasks run on the timer's own background thread, so the text update is posted to
          // the UI thread; the time format follows the device's 12- or 24-hour setting.
          post {
            timeView.text = DateFormat.getTimeFormat(context).format(Date())
          }
        }
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // A cancelled Timer cannot be scheduled again, so the field is cleared for the next attach to
    // build a new one.
    timer?.cancel()
    timer = null
  }

  companion object {
    val updateIntervalMillis = TimeUnit.SECONDS.toMillis(10)
  }
}
