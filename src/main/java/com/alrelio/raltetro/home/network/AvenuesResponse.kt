/*
 * Declares the response whose result holds a list of Avenue objects, read through ServiceResponse.
 */
package com.alrelio.raltetro.home.network

import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvenuesResponse : ServiceResponse<List<Avenue>>()
