/*
 * Button base that marks itself selected while it has focus, so selected-state styling follows
 * focus.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import android.view.View

open class AppButtonTV constructor(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Final, so a subclass cannot drop the focus listener by overriding this.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()

        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> isSelected = hasFocus }
    }
}
