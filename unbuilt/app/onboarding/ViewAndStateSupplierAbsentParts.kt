/*
 * The case of ViewAndStateSupplier whose owner the first commit does not hold at all: an asset
 * request; and one that makes the first section of a settings screen, which no settings fragment of
 * the first commit has. No file declares or creates the one or builds the other, so this waits in
 * unbuilt/ while ViewAndStateSupplier builds without them.
 */
package app.onboarding

import android.net.Uri
import app.mvp.view.BaseSettingsFragment
import asset.AssetRequest

class ViewAndStateSupplierAbsentParts(private val caseIndex: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        8 -> {
            val permissionRow = target as AssetRequest
            // The host is null for a URL without an authority part, such as a bare relative path.
            Uri.parse(permissionRow.url).host
        }
        18 -> {
            val fragment = target as BaseSettingsFragment
            fragment.createFirstSection()
        }
        else -> null
    }
}
