// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the line-chart data model, with only the members that the app's player debug view calls.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** One point of a series. */
open class Entry(val x: Float, val y: Float)

/** A series of points drawn as one line. */
open class LineDataSet(private val entries: MutableList<Entry>, private var label: String) : ILineDataSet {

    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private var width = 1f
    private var lineColor = 0xFF000000.toInt()
    private var lineMode = Mode.LINEAR
    private var filled = false
    private var circles = true
    private var values = true

    val lineWidth: Float get() = width
    val color: Int get() = lineColor
    val mode: Mode get() = lineMode
    val isDrawFilledEnabled: Boolean get() = filled
    val isDrawCirclesEnabled: Boolean get() = circles
    val isDrawValuesEnabled: Boolean get() = values

    fun setLineWidth(width: Float) { this.width = width }
    fun setColor(color: Int) { lineColor = color }
    fun setMode(mode: Mode) { lineMode = mode }
    fun setDrawFilled(filled: Boolean) { this.filled = filled }
    fun setDrawCircles(enabled: Boolean) { circles = enabled }
    fun setDrawValues(enabled: Boolean) { values = enabled }

    override val entryCount: Int get() = entries.size
    override fun getEntry(index: Int): Entry = entries[index]
    override fun addEntry(entry: Entry) { entries.add(entry) }
    override fun removeFirst(): Boolean = if (entries.isEmpty()) false else { entries.removeAt(0); true }
    override fun getLabel(): String = label
    override fun setLabel(label: String) { this.label = label }
}
