/*
 * Specializes ServiceResponse to carry PlatformApiEndpoints, adding no members of its own, and is
 * marked for a Moshi adapter.
 */
package com.alrelio.raltetro.dms.network

import com.alrelio.raltetro.base.network.ServiceResponse
import com.alrelio.raltetro.dms.PlatformApiEndpoints
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlatformApiEndpointsResponse : ServiceResponse<PlatformApiEndpoints>()
