package com.alrelio.player.exoplayer

import com.github.mikephil.charting.formatter.ValueFormatter

/** Labels of the debug view's bitrate axis, whose values are Kbps: "850 Kbps", "2.3 Mbps". */
class BitrateAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        if (value >= 1000f) "${(value / 100f).toInt() / 10.0f} Mbps" else "${value.toInt()} Kbps"
}

/** Labels of the debug view's buffer axis, whose values are milliseconds: "12.3 s". */
class SecondsAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = "${(value / 100f).toInt() / 10.0f} s"
}
