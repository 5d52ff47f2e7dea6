/*
 * Wraps UserRights as the result payload of a ServiceResponse.
 */
package com.alrelio.raltetro.rights

import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserRightsResponse : ServiceResponse<UserRights>()
