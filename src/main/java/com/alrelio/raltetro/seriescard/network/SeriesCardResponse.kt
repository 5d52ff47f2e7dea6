/*
 * Wraps a service response whose result is a SeriesCard, with Moshi building its JSON adapter.
 */
package com.alrelio.raltetro.seriescard.network

import com.alrelio.raltetro.base.data.model.SeriesCard
import com.alrelio.raltetro.base.network.ServiceResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SeriesCardResponse : ServiceResponse<SeriesCard>()
