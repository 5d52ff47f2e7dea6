/*
 * What the shrinker merged into FeedCallback from library code: a Google Play services failure
 * listener that reports an API exception's status code (13 for any other exception) to the
 * library's own listener list. It names those internal classes by their shrunk names, which no
 * registry serves, so this waits in unbuilt/ while FeedCallback builds without it.
 */
package app.feed2

class FeedCallbackMergedParts(
    @JvmField val owner: Any,
    @JvmField val requestTime: Long
) : ll.f_2 {

    override fun e(exception: Exception) {

        // Exceptions other than vb.b_2 report code 13.
        val networkErrorCode = if (exception is vb.b_2) exception.a.a else 13
        @Suppress("UNCHECKED_CAST")
        for (listener in (owner as kb.w).c.c.d as List<ob.s_2>) {
            listener.b(requestTime, networkErrorCode, null)
        }

    }
}
