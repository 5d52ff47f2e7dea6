/*
 * Provides a base PIN-entry screen where each digit is its own EditText inside one LinearLayout.
 * Subclasses supply the title, the description and what onPinEntered does. onViewCreated wires
 * each field with a focus router, masking, a key listener and a text watcher that knows the
 * field's index, the fragment and the layout. The fields are emptied and the first one is focused
 * whenever the content becomes visible or the fragment is unhidden.
 */
package app.pin

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.children
import app.analytics.LazyValueProvider
import android.widget.TextView
import app.onboarding.BackStackFragment
import app.onboarding.ViewLookup2
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import moreinfo.FocusChangeRouter

abstract class PinCodeBaseFragment : BackStackFragment(LayoutIds.pin_code_fragment) {
    abstract val title: String

    abstract val description: String

    abstract fun onPinEntered(pinCode: String)

    /**
     * These lazy lookups need the fragment's view, so they are valid only from onViewCreated
     * onward.
     */
    val pinLayout: LinearLayout by lazy { LazyValueProvider(9, this).invoke() as LinearLayout }
    private val titleView: TextView by lazy { ViewLookup2(7, this).invoke() as TextView }
    private val descriptionView: TextView by lazy { requireView().findViewById(ResourceIds.descriptionTextView) }
    val errorView: TextView by lazy { requireView().findViewById(ResourceIds.errorTextView) }

    override fun getProgressBar(): ProgressBar? = null
    /**
     * Backing value for pinCode, which subclasses may override.
     */
    private var currentPin = ""

    open var pinCode
        get() = currentPin
        set(value) {
            currentPin = value
        }

    override fun onContentVisibilityChanged(visible: Boolean) {
        if (visible) {
            pinLayout.clearPinFields()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            pinLayout.clearPinFields()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.text = title
        descriptionView.text = description
        // Every child is cast to EditText, so the layout must contain nothing else. Each listener
        // receives the child's position as the digit index.
        pinLayout.children.forEachIndexed { index: Int, view: View ->
             (view as EditText).apply {
                 onFocusChangeListener = FocusChangeRouter( 2, this )
                 // The soft keyboard stays hidden on focus until the key listener enables it for
                 // confirm keys.
                 setShowSoftInputOnFocus(false)
                 transformationMethod = PasswordMaskTransformation
                 setOnKeyListener(PinDigitKeyListener(index, this, pinLayout))
                 addTextChangedListener(PinDigitWatcher( index, this@PinCodeBaseFragment, pinLayout, editText = this ))
             }
        }

        pinLayout.requestFocus()
    }

    companion object {
        @JvmStatic
        fun LinearLayout.clearPinFields() {
            children
                .forEach { view ->
                    (view as EditText).apply {
                        setText("")
                        clearFocus()
                    }
                }
            // Needs at least one child, because the first child takes focus once all fields are
            // cleared.
            getChildAt(0).requestFocus()
        }
    }
}
