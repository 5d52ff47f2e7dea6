package ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

/**
 * Measures every child with the incoming constraints, sizes itself to the largest child
 * and places all children at the top-left corner.
 */
object BoxMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children the box measures 0 x 0.
        return if (measurables.isEmpty()) {
            layout(0, 0) {}
        } else if (measurables.size == 1) {
            // A single child gives the same result as the loop below, without allocating a list.
            val placeable = measurables[0].measure(constraints)
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        } else {
            val placeables = ArrayList<Placeable>(measurables.size)
            val size = measurables.size

            // Measure all children and take the largest width and height as the size.
            var boxWidth = 0
            var boxHeight = 0
            for (i in 0 until size) {
                val placeable = measurables[i].measure(constraints)
                // Width and height maxima are taken independently, e.g. children of 100x20 and
                // 40x60 give a 100x60 box.
                boxWidth = max(boxWidth, placeable.width)
                boxHeight = max(boxHeight, placeable.height)
                placeables.add(placeable)
            }

            layout(boxWidth, boxHeight) {
                // Every child shares the origin, so later children in the list are placed over
                // earlier ones.
                for (i in 0..placeables.lastIndex) {
                    placeables[i].placeRelative(0, 0)
                }
            }
        }
    }

}
