/*
 * Lays out two groups of measurables. Those whose w() is not an f0.e2_2 are measured at rectangles
 * from childrenProvider, and those that are go through f0.l0_2.f with enabledProvider. The four
 * intrinsic overrides forward to androidx.appcompat.widget.h0_2 helpers with this policy. e
 * reports a layout sized from two values of constraints, and its placement block places the
 * rectangle group first and the other group after it.
 */
package app.compose.internal

import kotlin.math.floor

/**
 * Measures the children at the rectangles given by [childrenProvider] and places them
 * together with the anchored children.
 */
class MeasurePolicyImpl(
    @JvmField val enabledProvider: () -> Boolean,
    @JvmField val childrenProvider: () -> List<l1.c_2?>?
) : b2.f0_2 {
    override fun a(scope: b2.n_2, measurables: List<*>, size: Int): Int =
        androidx.appcompat.widget.h0_2.c(this, scope, measurables, size)

    override fun c(scope: b2.n_2, measurables: List<*>, size: Int): Int =
        androidx.appcompat.widget.h0_2.a(this, scope, measurables, size)

    override fun d(scope: b2.n_2, measurables: List<*>, size: Int): Int =
        androidx.appcompat.widget.h0_2.b(this, scope, measurables, size)

    override fun g(scope: b2.n_2, measurables: List<*>, size: Int): Int =
        androidx.appcompat.widget.h0_2.e(this, scope, measurables, size)

    override fun e(
        measureScope: b2.h0_2,
        measurables: List<b2.e0_2>,
        constraints: Long
    ): b2.g0_2 {
        val children = ArrayList<b2.e0_2>(measurables.size)
        for (i in 0 until measurables.size) {
            val measurable = measurables[i]
            if (measurable.w() !is f0.e2_2) {
                children.add(measurable)
            }
        }

        // Rectangles pair with children by index, so rects must not be longer than children or
        // children[i] throws; a null rectangle leaves its child unmeasured and unplaced.
        val rects = childrenProvider.invoke()
        val placeables: ArrayList<Pair<b2.x0_2, a3.n_2>>?
        if (rects != null) {
            placeables = ArrayList(rects.size)
            for (i in 0 until rects.size) {
                val rect = rects[i]
                val placeable = if (rect != null) {
                    val top = rect.b
                    val left = rect.a
                    // Sizes are floored differences of the rectangle fields: rect.c of 30.9 minus
                    // left of 10.4 floors to 20.
                    val measured = children[i].I(
                        a3.c_2.b(
                            floor(rect.c - left).toInt(),
                            floor(rect.d - top).toInt(),
                            5
                        )
                    )
                    // Packs rounded left into the high 32 bits and rounded top into the low 32,
                    // masking so a negative top cannot overwrite the left half; left 3 and top -1
                    // give 0x00000003FFFFFFFF.
                    val position = (Math.round(left).toLong() shl 32) or (Math.round(top).toLong() and 0xffffffffL)
                    Pair(measured, a3.n_2(position))
                } else {
                    null
                }
                if (placeable != null) {
                    placeables.add(placeable)
                }
            }
        } else {
            placeables = null
        }

        val anchored = ArrayList<b2.e0_2>(measurables.size)
        for (i in 0 until measurables.size) {
            val measurable = measurables[i]
            if (measurable.w() is f0.e2_2) {
                anchored.add(measurable)
            }
        }
        val anchoredPlaceables: List<Pair<b2.x0_2, (() -> a3.n_2)?>>? = f0.l0_2.f(anchored, enabledProvider)

        return measureScope.Q(
            a3.b_2.h(constraints),
            a3.b_2.g(constraints),
            emptyMap()
        ) { scope: b2.x0_2.a_2 ->
            if (placeables != null) {
                for (i in 0 until placeables.size) {
                    val pair = placeables[i]
                    b2.x0_2.a_2.e(scope, pair.first, pair.second.a)
                }
            }
            if (anchoredPlaceables != null) {
                for (i in 0 until anchoredPlaceables.size) {
                    val pair = anchoredPlaceables[i]
                    val offsetProvider = pair.second
                    // A null offset provider places that child at the packed value 0L.
                    b2.x0_2.a_2.e(scope, pair.first, if (offsetProvider != null) offsetProvider.invoke().a else 0L)
                }
            }
        }
    }
}
