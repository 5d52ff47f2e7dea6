package com.alrelio.raltetro.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.didomi.sdk.preferences.ctv.b_2

open class AppButtonTV constructor(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Final, so subclasses cannot skip installing the focus-change listener after inflation.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()

        onFocusChangeListener = b_2(1, this)
    }
}
