/*
 * Shows a TV overlay that keeps blocked content hidden until the PIN is entered. Clicking the
 * unlock button, or pressing Settings or Menu while it has focus, clears the error and opens a PIN
 * dialog. When that dialog's callback runs, ParentalControlManager is asked to unlock, and the
 * unlock listener is notified on success or an error message is shown on failure. Assigning data
 * fills the title, description, image and rating label from the manager. Key events the button
 * does not consume are passed to the unhandled-key listener.
 */
package com.alrelio.raltetro.ui.parentalcontrol.tv

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_MENU
import android.view.KeyEvent.KEYCODE_SETTINGS
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.alrelio.raltetro.R
import app.contracts.ContextCheck
import app.player4.FullscreenControl
import app.dialogs.showDialog
import app.pin.PinCodeValidateDialog
import app.service.ParentalControlManager
import app.ui.clicks.findFragmentActivity
import app.ui.clicks.setVisible

class UnlockParentalControlView
constructor(context: Context, attrs: AttributeSet?):
    FrameLayout(context, attrs),
    FullscreenControl {
  // Each view lookup is lazy, so it only resolves on first use, which happens in init after
  // inflate; using one before inflate would find no view and fail.
  private val fullscreenContainer: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fullscreen_container) }
  private val unlockButton: Button by lazy { findViewById<Button>(R.id.unlock_button) }
  private val titleTextView: TextView by lazy { findViewById<TextView>(R.id.title_text) }
  private val descriptionTextView: TextView by lazy { findViewById<TextView>(R.id.description_text) }
  private val errorTextView: TextView by lazy { findViewById<TextView>(R.id.error_text) }
  private val contentImageView: ImageView by lazy { findViewById<ImageView>(R.id.content_image) }
  private val parentalRatingTextView: TextView by lazy { findViewById<TextView>(R.id.parental_rating_text) }

  private var unlockListener: OnUnlockedListener? = null
  private var unhandledKeyListener: OnUnhandledKeyListener? = null

  private val requestManager: RequestManager

  init {
    // Must run before the listeners below, because wiring them reads the lazy view properties.
    inflate(context, R.layout.unlock_parental_control_view, this)

    unlockButton.setOnClickListener {
      setError(null)
      promptPin(context) {
        if (ParentalControlManager.getInstance(context).unlock()) {
          unlockListener?.onUnlocked()
        } else {
          setError(context.getString(R.string.message_invalid_parental_control_pin))
        }
      }
    }

    // Only key-down of Settings or Menu triggers the click path. Every other key, and every
    // non-down action (including the key-up of Settings), goes to the unhandled-key listener. With
    // no listener the handler returns false, so the event propagates.
    unlockButton.setOnKeyListener { _, keyCode, keyEvent ->
      return@setOnKeyListener when (keyEvent.action) {
        ACTION_DOWN -> when (keyCode) {
          KEYCODE_SETTINGS, KEYCODE_MENU -> {
            unlockButton.performClick()
            true
          }
          else -> unhandledKeyListener?.onUnhandledKey(keyEvent) == true
        }
        else -> unhandledKeyListener?.onUnhandledKey(keyEvent) == true
      }
    }

    // The request manager is bound to this view and is reused by the data setter for loading and
    // clearing images.
    requestManager = Glide.with(this)
  }

  /** Asks for the PIN in a dialog; [onValidated] runs once the right PIN is entered. */
  private fun promptPin(context: Context, onValidated: () -> Unit) {
    // The context must resolve to a FragmentActivity, otherwise the !! throws when the button is
    // clicked.
    PinCodeValidateDialog { onValidated() }.showDialog(context.findFragmentActivity()!!)
  }

  fun focusUnlockButton() {
    unlockButton.requestFocus()
  }

  fun getDescription(): CharSequence? = descriptionTextView.text

  fun getTitle(): CharSequence? = titleTextView.text

  fun setDescription(descriptionText: CharSequence?) {
    descriptionTextView.text = descriptionText
  }

  fun setTitle(titleText: CharSequence?) {
    titleTextView.text = titleText
  }

  // Null hides the error with INVISIBLE, which keeps its layout space, and leaves the old text in
  // place.
  fun setError(error: CharSequence?) {
    if (error != null) {
      errorTextView.text = error
      errorTextView.visibility = VISIBLE
    } else {
      errorTextView.visibility = INVISIBLE
    }
  }

  override fun setFullscreen(isFullscreen: Boolean) {
    fullscreenContainer.setVisible(isFullscreen)
  }

  fun interface OnUnlockedListener {
    fun onUnlocked()
  }

  fun interface OnUnhandledKeyListener {
    /**
     * @return True if key is handled, false to propagate.
     */
    fun onUnhandledKey(keyEvent: KeyEvent): Boolean
  }

  // Wraps a plain lambda so the lambda setters below can store it as an OnUnlockedListener.
  class UnlockedListenerAdapter(private val listener: () -> Unit) : OnUnlockedListener {
    override fun onUnlocked() = listener.invoke()
  }

  class UnhandledKeyListenerAdapter(private val listener: (KeyEvent) -> Boolean) : OnUnhandledKeyListener {
    override fun onUnhandledKey(keyEvent: KeyEvent) = listener.invoke(keyEvent)
  }

  fun setOnParentalControlUnlockedListener(listener: OnUnlockedListener) {
    unlockListener = listener
  }

  fun setOnUnhandledKeyListener(listener: OnUnhandledKeyListener?) {
    unhandledKeyListener = listener
  }

  fun setOnParentalControlUnlockedListener(listener: () -> Unit) {
    unlockListener = UnlockedListenerAdapter(listener)
  }

  fun setOnUnhandledKeyListener(listener: (KeyEvent) -> Boolean) {
    unhandledKeyListener = UnhandledKeyListenerAdapter(listener)
  }

  // If the value is null or not available, the views keep whatever they showed before, yet the
  // value is still stored in field.
  var data: ContextCheck? = null
    set(value) {
      value?.apply {
        if (!isAvailable(context)) {
          return@apply
        }

        with(ParentalControlManager.instance.getInstance(context)) {
          setTitle(getBlockedTitle(value))
          setDescription(getBlockedDescription(value))

          val image = getBlockedImage(value)
          val classificationAge = getClassificationAge(value)
          val manager = requestManager
          // The image takes priority over the rating drawable. For example, with no image and a
          // non-zero classification, the drawable is shown; with neither, the image view is
          // removed from layout.
          if (image != null) {
            manager.load(image).into(contentImageView)
            contentImageView.visibility = VISIBLE
          } else if (classificationAge != 0) {
            manager.clear(contentImageView) // cancel any previous image load
            contentImageView.setImageDrawable(ContextCompat.getDrawable(context, classificationAge))
            contentImageView.visibility = VISIBLE
          } else {
            contentImageView.visibility = GONE
          }

          setParentalRating(getRatingLabel(value))
        }
      }

      field = value
    }

  // Null hides the label with GONE, unlike setError, which uses INVISIBLE.
  fun setParentalRating(ratingLabel: String?) {
    if (ratingLabel != null) {
      parentalRatingTextView.text = ratingLabel
      parentalRatingTextView.visibility = VISIBLE
    } else {
      parentalRatingTextView.visibility = GONE
    }
  }
}
