/*
 * A case of MixedLookupSupplier that makes the second section of a settings screen; no settings
 * fragment in the first commit has sections, and no file creates MixedLookupSupplier with this
 * case, so it waits in unbuilt/.
 */
package app.onboarding

import app.mvp.view.BaseSettingsFragment

class MixedLookupSupplierAbsentParts(val caseIndex: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        16 -> {
            val fragment = target as BaseSettingsFragment
            fragment.createSecondSection()
        }
        else -> null
    }
}
