// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// axes, limit lines, legend and description, with only the members the app's player debug view calls.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

open class ComponentBase {
    var isEnabled = true
    var textColor = 0xFF000000.toInt()
}

class Description : ComponentBase()

class Legend : ComponentBase() {
    var isWordWrapEnabled = false
}

/** A horizontal line at [limit] with its [label]. */
class LimitLine(val limit: Float, val label: String) {
    var lineWidth = 1f
    var lineColor = 0xFF808080.toInt()
    var textColor = 0xFF000000.toInt()
}

open class AxisBase : ComponentBase() {
    /** NaN until set: the chart then takes the data's bound. */
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    var isDrawGridLinesEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    val limitLines: MutableList<LimitLine> = ArrayList()
    var valueFormatter: ValueFormatter? = null

    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
    fun setDrawAxisLine(enabled: Boolean) { isDrawAxisLineEnabled = enabled }
}

class YAxis : AxisBase()

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}
