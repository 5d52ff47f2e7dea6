/*
 * Implements Compose's Density so that sp-to-dp and pixel-to-sp conversions go through a
 * FontScaleConverter rather than a single linear font scale factor. Equality, hashing and the
 * string form all cover density, fontScale and converter together.
 */
package app.ui.units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter,
) : Density {
    override fun TextUnit.toDp(): Dp {
        // Only sp values are accepted; em or unspecified units throw instead of being converted.
        if (type != TextUnitType.Sp) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        return Dp(converter.convertSpToDp(value))
    }

    // Converts pixels to dp first, then maps the dp value through the font scale converter.
    override fun Float.toSp(): TextUnit =
        TextUnit(converter.convertDpToSp(toDp().value), TextUnitType.Sp)

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
        // agrees with the Float hashCode used above.
        return density.compareTo(other.density) == 0 &&
            fontScale.compareTo(other.fontScale) == 0 &&
            converter == other.converter
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
