/*
 * Stand-in for the egeniq androidtvprogramguide library (not served here): the button that jumps
 * the guide to a time of day.
 */
package com.egeniq.androidtvprogramguide.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class OptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {
    /** Where the button jumps to. */
    enum class a_2 { JUMP_TO_NOW, JUMP_TO_EVENING }

    var option: a_2 = a_2.JUMP_TO_NOW
}
