/*
 * Shows an error screen built from the Leanback error layout, with a title view placed in its
 * frame, an optional image, a message and an action button. Setting message, button text or image
 * updates the matching child view at once, and each of these is hidden when empty or null. The
 * constructor inflates the layout, places the title, applies the current state and then spaces the
 * message and button using font metrics. The frame's background is an explicit drawable or,
 * failing that, a translucent or opaque default color.
 */
package app.home

import android.content.Context
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.resources11.ColorResources
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.LayoutIds
import app.resources11.ResourceIds

/**
 * Error screen with an optional image, message and action button.
 */
open class ErrorView : BrowseTitleView {
    /**
     * These lazy lookups resolve on first use, which happens inside init after the layout is
     * inflated. They rely on that inflation having run first.
     */
    private val mErrorFrame: ViewGroup by lazy { findViewById<ViewGroup>(ResourceIds.error_frame) }
    private val mImageView: ImageView by lazy { findViewById<ImageView>(ResourceIds.image) }
    private val mTextView: TextView by lazy { findViewById<TextView>(ResourceIds.message) }
    private val mButton: Button by lazy { findViewById<Button>(ResourceIds.button) }

    @JvmField var backgroundDrawable: Drawable? = null
    /**
     * Chooses between the two default colors when no drawable is set. setBackgroundDrawable
     * derives it from the drawable's opacity.
     */
    @JvmField var useTranslucentBackground: Boolean = true

    var imageDrawable: Drawable? = null
        set(drawable) {
            field = drawable
            mImageView.setImageDrawable(drawable)
            // Visibility follows the stored value, so null hides the image.
            mImageView.visibility = if (field != null) View.VISIBLE else View.GONE
        }

    var message: CharSequence? = null
        set(message) {
            field = message
            updateMessage()
        }

    var buttonText: String? = null
        set(buttonText) {
            field = buttonText
            updateButton()
        }

    @JvmField var buttonClickListener: View.OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // Inflates into this view itself, which is where the lazy lookups search for the children.
        inflate(context, LayoutIds.lb_error_fragment, this)
        inflateTitleView(mErrorFrame)

        updateBackground()
        mImageView.setImageDrawable(imageDrawable)
        mImageView.visibility = if (imageDrawable != null) View.VISIBLE else View.GONE

        updateMessage()
        updateButton()

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = mTextView.textSize
            typeface = mTextView.typeface
        }

        val fontMetrics = paint.fontMetricsInt
        // ascent is negative, so the top margin is the baseline margin minus the text's ascent
        // height. Example: ascent -30 and a margin of 56 give a topMargin of 26.
        var imageToMessageOffset = fontMetrics.ascent + resources.getDimensionPixelSize(DimenRes.lb_error_under_image_baseline_margin)

        var textLayoutParams = mTextView.layoutParams as ViewGroup.MarginLayoutParams
        textLayoutParams.topMargin = imageToMessageOffset
        mTextView.layoutParams = textLayoutParams

        // Subtracting descent measures the button gap from the message baseline. Example: a margin
        // of 40 and a descent of 8 give 32.
        val messageToButtonOffset = resources.getDimensionPixelSize(DimenRes.lb_error_under_message_baseline_margin) - fontMetrics.descent
        var buttonLayoutParams = mButton.layoutParams as ViewGroup.MarginLayoutParams
        buttonLayoutParams.topMargin = messageToButtonOffset
        mButton.layoutParams = buttonLayoutParams
    }

    fun updateBackground() {
        if (backgroundDrawable != null) {
            mErrorFrame.background = backgroundDrawable
        } else {
            val colorRes = if (useTranslucentBackground) ColorResources.lb_error_background_color_translucent else ColorResources.lb_error_background_color_opaque
            mErrorFrame.setBackgroundColor(mErrorFrame.resources.getColor(colorRes))
        }
    }

    fun getButtonClickListener(): View.OnClickListener? {
        return buttonClickListener
    }

    fun setButtonClickListener(clickListener: View.OnClickListener) {
        buttonClickListener = clickListener
        updateButton()
    }

    fun updateButton() {
        mButton.text = buttonText
        mButton.setOnClickListener(buttonClickListener)
        // Empty or null text hides the button, but the listener is still attached.
        mButton.visibility = when {
            TextUtils.isEmpty(buttonText) -> View.GONE
            else -> View.VISIBLE
        }
        // Runs on every button update, including those from the constructor and from
        // setButtonClickListener.
        mButton.requestFocus()
    }

    fun updateMessage() {
        mTextView.text = message
        mTextView.visibility = when {
            TextUtils.isEmpty(message) -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun getBackgroundDrawable(): Drawable? {
        return backgroundDrawable
    }

    /**
     * Overrides View.setBackgroundDrawable, so the drawable is stored for the error frame instead
     * of becoming this view's own background.
     */
    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(drawable: Drawable?) {
        backgroundDrawable = drawable
        if (drawable != null) {
            val opacity = drawable.opacity
            // Translucent or transparent drawables set the flag, and any other opacity clears it.
            // A null drawable leaves the flag unchanged and falls back to a default color.
            useTranslucentBackground = (opacity == PixelFormat.TRANSLUCENT || opacity == PixelFormat.TRANSPARENT)
        }
        updateBackground()
        updateMessage()
    }

    fun setDefaultBackground(translucent: Boolean) {
        backgroundDrawable = null
        useTranslucentBackground = translucent
        updateBackground()
        updateMessage()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
