package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.ServiceResponse
import yq.JsonClass

@JsonClass(generateAdapter = true)
class ScheduledRecordingInfoResponse : ServiceResponse<ScheduledRecordingInfo>()
