/*
 * What the shrinker merged into MixedLookupSupplier from library code: case 12, Room's in-memory
 * database name handed to its own configuration companion. It names Room's internal class by its
 * shrunk name, which no registry serves, so this waits in unbuilt/ while MixedLookupSupplier builds
 * without it.
 */
package app.onboarding

class MixedLookupSupplierMergedParts(
    val caseIndex: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        12 -> {
            val companion = target as l5.a_2.a_3
            // ":memory:" is the SQLite name for a database held only in memory and discarded when
            // it is closed.
            companion.a(":memory:")
        }
        else -> null
    }
}
