/*
 * Runs a bring-into-view request as two coroutines. The first computes the target rectangle in
 * local coordinates. Unless requester.E1 accepts that rectangle, the first job suspends while the
 * request sits in the requester's pending queue. The second job passes the request on to
 * awaitScroll.
 */
package compose.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import util.range.until

internal fun CoroutineScope.bringIntoViewCoroutine(
    node: BringIntoViewResponderNode,
    coordinates: LayoutCoordinates,
    getGlobalRect: () -> Rect?,
    requester: CertificateOrRectLambda
): Job {

    // This job is not returned, so cancelling this function's result leaves it running.
    launch {
        scrollToRequester(
            node,
            coordinates,
            getGlobalRect
        )
    }

    return launch {
        awaitScroll(
            node,
            requester
        )
    }

}

private suspend fun scrollToRequester(
    node: BringIntoViewResponderNode,
    coordinates: LayoutCoordinates,
    getGlobalRect: () -> Rect?
) {
    val requester = node.o

    val map = { BringIntoViewResponderNode.localRect(node, coordinates, getGlobalRect) }

    // A null rect makes the function return at once without suspending.
    val rect = map()

    if (rect != null && !requester.E1(requester.v_3, rect)) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val request = v.f_2.a_2(
                map,
                continuation
            )

            val queue = requester.r_3
            val rectangles = queue.a

            // The rectangle is computed again inside the suspension rather than reusing rect. If
            // it is null now, the continuation resumes at once and nothing is queued.
            val newStart = map()

            if (newStart == null) {
                continuation.resume(Unit)
            } else {
                continuation.invokeOnCancellation(v.b_2(queue, request))

                // Walk pending requests from the newest: place the new one after a request it fits in,
                // cancel requests it does not overlap, otherwise put it first
                val indices = 0 until rectangles.c
                val first = indices.first
                var index = indices.last
                run insert@{
                    if (first <= index) {
                        while (true) {
                            val existing = (rectangles.a[index] as v.f_2.a_2).a.invoke() as Rect?
                            if (existing != null) {
                                val overlap = newStart.intersect(existing)
                                // Equality with newStart means the new rectangle lies wholly
                                // inside the existing one.
                                if (overlap == newStart) {
                                    rectangles.a(index + 1, request)
                                    return@insert
                                }
                                // An overlap that differs from existing means the existing
                                // rectangle is not wholly inside the new one.
                                if (overlap != existing) {
                                    val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                    var cancelIndex = rectangles.c - 1
                                    if (cancelIndex <= index) {
                                        while (true) {
                                            (rectangles.a[index] as v.f_2.a_2).b.k(cause)
                                            if (cancelIndex == index) {
                                                break
                                            }
                                            cancelIndex++
                                        }
                                    }
                                }
                            }
                            if (index == first) {
                                break
                            }
                            index--
                        }
                    }
                    // Reached only when the walk ends without the early return at a containing
                    // match.
                    rectangles.a(0, request)
                }

                if (!requester.w) {
                    requester.F1()
                }
            }
        }
    }
}

/**
 * Delegates to i2.c_2.a with the node and the requester lambda, and this is the job handed back to
 * the caller.
 */
private suspend fun awaitScroll(
    node: BringIntoViewResponderNode,
    requester: CertificateOrRectLambda
) {
    i2.c_2.a(node, requester)
}
