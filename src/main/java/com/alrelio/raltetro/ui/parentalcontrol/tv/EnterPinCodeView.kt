/*
 * A PIN entry screen built from a set of EditText fields in a container, with a title,
 * description, error line, image and rating label around them. The init block inflates the child
 * layout before any lazy view lookup runs, so lookups always find their views. onFinishInflate
 * gives each field its focus, key and text listeners. The text watcher receives this view, from
 * which it can read onPinCodeEnteredListener. Setting data fills the texts, image and rating from
 * ParentalControlManager.
 */
package com.alrelio.raltetro.ui.parentalcontrol.tv

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.contracts.ContextCheck
import app.pin.PasswordMaskTransformation
import moreinfo.FocusChangeRouter
import app.pin.PinKeyListener
import app.pin.PinDigitWatcher
import com.alrelio.raltetro.R
import app.player4.FullscreenControl
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.service.ParentalControlManager
import app.ui.clicks.setVisible
import com.bumptech.glide.Glide

class EnterPinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), FullscreenControl {

    init {
        inflate(context, LayoutIds.enter_pin_code_view, this)
    }

    /**
     * Each lazy lookup runs on first access, which is after the init block has inflated the
     * layout.
     */
    private val fullscreenContainer: ViewGroup by lazy {
        findViewById(R.id.fullscreen_container)
    }

    private val pinCodeContainer: LinearLayout by lazy {
        findViewById(R.id.pin_code_container)
    }

    private val titleTextView: TextView by lazy {
        findViewById(ResourceIds.title)
    }
    private val descriptionTextView: TextView by lazy {
        findViewById(ResourceIds.description)
    }
    private val errorTextView: TextView by lazy {
        findViewById(R.id.error)
    }
    private val contentImageView: ImageView by lazy {
        findViewById(R.id.content_image)
    }
    private val parentalRatingTextView: TextView by lazy {
        findViewById(R.id.parental_rating)
    }
    private val requestManager = Glide.with(this)

    fun clearPinFields() {
        // Every child of the container is cast to EditText, so the container must hold only
        // EditText children.
        pinCodeContainer.children.forEach {
            it as EditText
            it.setText(null)
            it.clearFocus()
        }
    }

    fun focusFirstEmptyPinField() {
        // The return leaves the whole function from inside the inline forEach, so focus is left
        // alone whenever any field already holds it; otherwise the field at index 0 gets focus.
        pinCodeContainer.children.forEach { if (it.isFocused) return }
        pinCodeContainer.getChildAt(0).requestFocus()
    }

    /**
     * A non-null url wins over the placeholder; a null or zero placeholder with no url hides the
     * image.
     */
    fun setContentImage(url: String?, @DrawableRes placeholderResId: Int?) {
        when {
            url != null -> {
                requestManager
                    .load(url)
                    .into(contentImageView)
                contentImageView.visibility = View.VISIBLE
            }
            placeholderResId != null && placeholderResId != 0 -> {
                // Clearing cancels any earlier Glide load, so it cannot finish later and overwrite
                // the placeholder.
                requestManager.clear(contentImageView)
                contentImageView.setImageDrawable(ContextCompat.getDrawable(context, placeholderResId))
                contentImageView.visibility = View.VISIBLE
            }
            else -> contentImageView.visibility = View.GONE
        }
    }

    var data: ContextCheck? = null
        set(value) {
            // Views are only updated for a non-null value that reports itself available, but the
            // field is stored in every case, so setting null keeps the old texts and image on
            // screen.
            if (value != null && value.isAvailable(context)) {
                val context = context
                val parentalControl = ParentalControlManager.getInstance(context)
                title = parentalControl.getBlockedTitle(value)
                description = parentalControl.getBlockedDescription(value)
                // The classification age from the manager is passed as the placeholder drawable
                // id.
                setContentImage(parentalControl.getBlockedImage(value),
                    parentalControl.getClassificationAge(value))
                setParentalRating(parentalControl.getRatingLabel(value))
            }

            field = value
        }

    var description: CharSequence?
        get() = descriptionTextView.text
        set(value) {
            descriptionTextView.text = value
        }

    var title: CharSequence?
        get() = titleTextView.text
        set(value) {
            titleTextView.text = value
        }

    /**
     * Runs when this view is itself inflated from XML, after init has already inflated the child
     * layout.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val pinFieldCount = pinCodeContainer.childCount

        (0 until pinFieldCount).forEach { fieldIndex ->
            val pinField = pinCodeContainer.getChildAt(fieldIndex) as EditText
            pinField.setOnFocusChangeListener(FocusChangeRouter(2, pinField))
            // Each field gets no input type and masked display; the key listener and text watcher
            // each receive the field's index and the container.
            pinField.inputType = InputType.TYPE_NULL
            pinField.transformationMethod = PasswordMaskTransformation
            pinField.setOnKeyListener(PinKeyListener(fieldIndex, pinField, pinCodeContainer))
            pinField.addTextChangedListener(PinDigitWatcher(fieldIndex, this,
                pinCodeContainer, pinField))
        }
    }

    /**
     * A null error uses INVISIBLE, so the error line keeps its space and the layout does not
     * shift, unlike the GONE used for the rating.
     */
    fun setError(errorText: CharSequence?) {
        if (errorText != null) {
            errorTextView.text = errorText
            errorTextView.visibility = View.VISIBLE
        } else errorTextView.visibility = View.INVISIBLE
    }

    override fun setFullscreen(fullscreen: Boolean) {
        fullscreenContainer.setVisible(fullscreen)
    }

    interface OnPinCodeEnteredListener {

        fun onPinEntered(pin: String)
    }

    /**
     * Only the setters below may change the listener; each overload replaces whatever listener was
     * set before.
     */
    var onPinCodeEnteredListener: OnPinCodeEnteredListener? = null
        private set

    fun setOnPinCodeEnteredListener(listener: OnPinCodeEnteredListener) {
        onPinCodeEnteredListener = listener
    }

    fun setParentalRating(rating: String?) {
        if (rating != null) {
            parentalRatingTextView.text = rating
            parentalRatingTextView.visibility = View.VISIBLE
        } else {
            parentalRatingTextView.visibility = View.GONE
        }
    }

    /** Sets a lambda as [OnPinCodeEnteredListener]. */
    fun setOnPinCodeEnteredListener(listener: (String) -> Unit) {
        // The lambda is wrapped so it can be stored in the interface-typed property.
        onPinCodeEnteredListener = EnterPinCodeListenerAdapter(listener)
    }
}
