package com.alrelio.raltetro.favouritechannel.network

import com.alrelio.raltetro.personaldata.network.PersonalDataResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChannelsResponse : PersonalDataResponse<Any>() {
    @Json(name = "favouriteChannels")
    var favouriteChannels: List<String>? = null

    @Json(name = "excludedLanguages")
    var excludedLanguages: List<String>? = null

    /**
     * This is kept out of JSON. personalData writes only this list, not
     * favouriteChannels, and reads favouriteChannels while this list is unset.
     */
    @Transient
    var cachedPersonalData: List<String>? = null

    override var personalData: Any?
        get() {
            return cachedPersonalData ?: favouriteChannels
        }
        set(value) {
            // A non-List value throws ClassCastException, but element types are not checked.
            cachedPersonalData = value as List<String>?
        }
}
