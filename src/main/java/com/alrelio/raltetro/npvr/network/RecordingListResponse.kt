/*
 * Declares the response type whose payload, through ServiceResponse, is a RecordingList.
 */
package com.alrelio.raltetro.npvr.network

import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecordingListResponse : ServiceResponse<RecordingList>()
