/*
 * Wraps any response whose payload is under the JSON key result, which defaults to null.
 */
package com.alrelio.raltetro.base.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ServiceResponse<T> {
        @Json(name = "result") var result: T? = null
}
