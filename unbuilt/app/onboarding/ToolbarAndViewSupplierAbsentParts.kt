/*
 * A case of ToolbarAndViewSupplier whose owner the first commit does not hold: a content location
 * with a URI and an id that has a short form. No class in the tree has those members and no file
 * creates ToolbarAndViewSupplier with this case, so it waits in unbuilt/.
 */
package app.onboarding

import com.alrelio.raltetro.base.data.model.TellaVanLocationId

class ToolbarAndViewSupplierAbsentParts(val caseIndex: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        4 -> {
            val tile = target as TellaVanLocationId
            val path = tile.uri
            val locationId = tile.id
            // Only paths containing "://videofutur" are rewritten. For those, the URI itself is
            // ignored and the result comes from the location id's shortId, passed with "program:"
            // and "vod:". All other paths return the URI as is.
            val isVdfu = path.contains("://videofutur")
            if (isVdfu) {
                val contentId = locationId.shortId
                val locationId1 = contentId.replace(
                    "program:",
                    "vod:"
                )
                locationId1
            } else {
                path
            }
        }
        else -> null
    }
}
