/*
 * A switch preference whose summary swaps between a short and a long text taken from its XML
 * attributes, starting on the short one. Tapping the widget frame flips the checked state, and
 * tapping the row swaps the summary.
 */
package com.alrelio.raltetro.ui.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import com.alrelio.raltetro.R.styleable as StyleableIds

class SwitchPreferenceCustom : SwitchPreference {
    var switchState: Boolean = false
    val shortSummary: CharSequence?
    val longSummary: CharSequence?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Either text is null when its attribute is missing from the XML, and the typed array is
        // recycled once both are read.
        val array = context.obtainStyledAttributes(attrs, StyleableIds.SwitchPreferenceCustom)
        shortSummary = array.getText(StyleableIds.SwitchPreferenceCustom_shortSummary)
        longSummary = array.getText(StyleableIds.SwitchPreferenceCustom_longSummary)
        array.recycle()
        setSummary(this.shortSummary)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val switchWidget = holder.findViewById(android.R.id.widget_frame)
        switchWidget.setOnClickListener {
            switchState = !isChecked
            setChecked(switchState)
        }
        // The row itself switches between the short and the long summary
        holder.itemView.setOnClickListener {
            // Any summary other than the short one, including text set through updateSummary,
            // becomes the short one on the next tap.
            summary = if (summary == shortSummary) longSummary else shortSummary
        }
    }

    /** Shows [summary] under the title (the short or the long summary). */
    fun updateSummary(summary: CharSequence?) = setSummary(summary)
}
