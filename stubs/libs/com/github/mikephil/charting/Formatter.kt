// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the axis label formatter that the app's player debug view extends.
package com.github.mikephil.charting.formatter

open class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
