// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// colour helpers that the app's player debug view calls; the palettes are this stand-in's own.
package com.github.mikephil.charting.utils

object ColorTemplate {
    /** Parses "#RRGGBB" to an opaque colour. */
    @JvmStatic
    fun rgb(hex: String): Int = 0xFF000000.toInt() or hex.removePrefix("#").toInt(16)

    @JvmField
    val VORDIPLOM_COLORS = intArrayOf(rgb("#C0FF8C"), rgb("#FFF78C"), rgb("#FFD08C"), rgb("#8CEAFF"), rgb("#FF8C9D"))

    @JvmField
    val MATERIAL_COLORS = intArrayOf(rgb("#2ECC71"), rgb("#F1C40F"), rgb("#E74C3C"), rgb("#3498DB"))
}
