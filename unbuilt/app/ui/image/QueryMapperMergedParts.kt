// Set apart from app/ui/image/QueryMapper.kt: two library lambdas the shrinker merged into it
// (kinds 0 and 1, on shrunk library classes g_2.a_2 and pq.j_2 that exist nowhere in the tree).
// The app's kind 2 (the data-collection message query that MessageDao_Impl runs) stays there.
package app.ui.image

class QueryMapperMergedParts(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Passes the input through unchanged. Null is allowed.
            0 -> return input as g_2.a_2?
            1 -> {
                val target = input as pq.j_2
                // Mutates and returns the same object rather than a copy.
                target.s = false
                return target
            }
        }
        return null
    }
}
