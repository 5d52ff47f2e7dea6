/*
 * Wraps a ProgramCard as the result payload of a ServiceResponse, with a generated Moshi adapter.
 */
package com.alrelio.raltetro.programcard.network

import com.alrelio.raltetro.base.data.model.ProgramCard
import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProgramCardResponse : ServiceResponse<ProgramCard>()
