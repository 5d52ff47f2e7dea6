/*
 * Envelope whose inherited result field carries a ScheduledRecordings payload.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ScheduledRecordingsResponse: ServiceResponse<ScheduledRecordings>()
