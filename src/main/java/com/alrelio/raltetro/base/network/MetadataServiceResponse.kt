/*
 * Moshi reads the metadata service's reply through generated adapters, and its data holds one
 * programme's metadata, which stays null when the "metadata" field is missing.
 */
package com.alrelio.raltetro.base.network

import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MetadataServiceResponse : ServiceResponse<MetadataServiceResponse.Data>() {

    @JsonClass(generateAdapter = true)
    data class Data(@Json(name = "metadata") val metadata: MetadataProgram? = null)
}
