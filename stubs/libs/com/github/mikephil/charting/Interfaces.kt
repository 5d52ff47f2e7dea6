// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the data-set interface that the app's player debug view calls.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry

interface ILineDataSet {
    val entryCount: Int
    fun getEntry(index: Int): Entry
    fun addEntry(entry: Entry)
    fun removeFirst(): Boolean
    fun getLabel(): String
    fun setLabel(label: String)
}
