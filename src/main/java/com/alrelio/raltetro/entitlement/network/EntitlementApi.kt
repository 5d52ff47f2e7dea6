/*
 * Retrofit calls that POST an EntitlementRequest to a full URL given on each call; the raw variant
 * ignores the body, and the other parses it as EntitlementResponse.
 */
package com.alrelio.raltetro.entitlement.network

import kotlin.Unit
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface EntitlementApi {
  @POST
  fun fetchEntitlementRaw(
      @Url url: String,
      @Body request: EntitlementRequest,
  ): Call<Unit>

  @POST
  fun fetchEntitlement(
      @Url url: String,
      @Body request: EntitlementRequest,
  ): Call<EntitlementResponse>
}
