/*
 * Holds a lang and value string pair, both nullable, as read from JSON.
 */
package com.alrelio.pelritec.network

import com.alrelio.raltetro.base.data.model.KeyedValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PelritecTranslation(
    @Json(name = "lang") val lang: String?,
    @Json(name = "value") override val value: String?,
) : KeyedValue<String> {
    /**
     * lang doubles as the KeyedValue key, so a missing lang gives a null key.
     */
    override val key: String?
        get() = lang
}
