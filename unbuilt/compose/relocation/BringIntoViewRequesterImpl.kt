package compose.relocation

import androidx.compose.ui.geometry.Rect

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {

    val a = v0.b_2<BringIntoViewRequesterNode>(0, arrayOfNulls<BringIntoViewRequesterNode>(16))

    override suspend fun a(rect: Rect?) {
        // Asks every node registered at call time to bring the rect into view
        val nodes = a.a
        // Only the first count slots are visited.
        val count = a.c
        for (index in 0 until count) {
            // Each node gets its own kind-0 lambda, which returns rect unchanged.
            i2.c_2.a(nodes[index] as BringIntoViewRequesterNode, KindLambda(0, rect))
        }
    }

}
