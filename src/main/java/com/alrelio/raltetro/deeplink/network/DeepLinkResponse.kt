/*
 * Fixes ServiceResponse's result type to DeepLinkResult so that Moshi can parse it.
 */
package com.alrelio.raltetro.deeplink.network

import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeepLinkResponse : ServiceResponse<DeepLinkResult>()
