/*
 * The case of ViewAndStateSupplier whose owner the first commit does not hold at all: an asset
 * request. No file declares or creates it, so this waits in unbuilt/ while ViewAndStateSupplier
 * builds without it.
 */
package app.onboarding

import android.net.Uri
import asset.AssetRequest

class ViewAndStateSupplierAbsentParts(private val caseIndex: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        8 -> {
            val permissionRow = target as AssetRequest
            // The host is null for a URL without an authority part, such as a bare relative path.
            Uri.parse(permissionRow.url).host
        }
        else -> null
    }
}
