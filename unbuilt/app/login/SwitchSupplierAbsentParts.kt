/*
 * The selectors of SwitchSupplier whose owners the first commit does not hold at all: a list entry
 * handler and a pattern holder. No file declares or creates them, so this waits in unbuilt/ while
 * SwitchSupplier builds without them.
 */
package app.login

import entries.Entry
import patterns.PatternHolder

class SwitchSupplierAbsentParts(val index: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            7 -> {
                // The list must hold at least two items, and the one at position 1 must be an
                // Entry.
                Entry.handle((target as List<*>)[1] as Entry)
            }
            else -> {
                // A null pattern yields null. An invalid pattern throws PatternSyntaxException.
                val pattern = (target as PatternHolder).pattern ?: return null
                return Regex(pattern, RegexOption.IGNORE_CASE)
            }
        }
        return Unit
    }
}
