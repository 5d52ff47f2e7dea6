/*
 * Response type whose result field holds a list of PerAssetLocation objects.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PerAssetLocationServiceResponse : ServiceResponse<List<PerAssetLocation>>()
