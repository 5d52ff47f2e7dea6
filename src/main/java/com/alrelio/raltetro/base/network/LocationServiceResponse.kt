/*
 * Service response whose result wraps an optional Location read from the "location" key, with null
 * as its default.
 */
package com.alrelio.raltetro.base.network

import com.alrelio.raltetro.base.data.model.Location
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationServiceResponse : ServiceResponse<LocationServiceResponse.Data>() {

    @JsonClass(generateAdapter = true)
    data class Data(@Json(name = "location") val location: Location? = null)
}
