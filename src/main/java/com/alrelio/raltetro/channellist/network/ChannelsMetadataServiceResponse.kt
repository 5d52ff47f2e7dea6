/*
 * Fixes ServiceResponse's payload type to a list of ChannelMetadata, so Moshi can use a concrete,
 * non-generic adapter.
 */
package com.alrelio.raltetro.channellist.network

import com.alrelio.raltetro.base.data.model.ChannelMetadata
import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ChannelsMetadataServiceResponse : ServiceResponse<List<ChannelMetadata>>()
