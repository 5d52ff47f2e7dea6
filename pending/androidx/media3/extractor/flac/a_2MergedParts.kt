/*
 * What the shrinker merged into a_2 from Compose's colour-space transfer functions. It names the
 * library's internal classes by their shrunk names, which no registry serves, so it stays in
 * pending/ while a_2 builds without it.
 */
package androidx.media3.extractor.flac

import colorspace.ColorMath
import colorspace.DoubleTransform
import colorspace.RgbModel

class a_2MergedParts(
    private val delegate: Any,
) : DoubleTransform {
    override fun interpolate(x: Double): Double {
       return ColorMath.evaluate(delegate as RgbModel, x)
    }
}
