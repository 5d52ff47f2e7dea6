package com.alrelio.raltetro.base.data.model

class TellaVanLocationId(
        val locationId: String,
        val tellaVan: TellaVanId?
) {
    /**
     * The viewing history id takes precedence over locationId; toString shows locationId only when
     * the two differ.
     */
    val id: String by lazy { tellaVan?.id ?: locationId }

    /** The key of this location of an item in the viewing history: the item's history id, then the location's id. */
    fun toKey(): String = if (tellaVan == null) locationId else "${tellaVan.id}/$locationId"
    override fun toString() =
            "TellaVanLocationId{" +
                    "id='$id'" +
                    "${if (id == locationId) "" else ", locationId='$locationId'"}" +
                    "}"
}
