/*
 * What the shrinker merged into ViewLookup2 from library code: its last case, navigation's
 * controller enabling its back callback only with more than one destination. It names navigation's
 * internal controller by a shortened name that no registry serves, so this waits in unbuilt/ while
 * ViewLookup2 builds without it.
 */
package app.onboarding

import app.navigation.BackStackController

class ViewLookup2MergedParts(val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val v = target as BackStackController

        // With one destination or fewer, the callback stays disabled even when backEnabled is
        // true.
        v.backCallback.isEnabled = v.backEnabled && v.destinationCount() > 1
        Unit

    }
}
