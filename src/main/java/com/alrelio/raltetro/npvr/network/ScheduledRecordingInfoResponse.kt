/*
 * A typed ServiceResponse whose result payload is a single ScheduledRecordingInfo.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScheduledRecordingInfoResponse : ServiceResponse<ScheduledRecordingInfo>()
