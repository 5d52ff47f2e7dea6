/*
 * Moshi model for a wishlist response; the JSON key "wishlist" fills the inherited personalData as
 * a list of WishProgram.
 */
package com.alrelio.raltetro.wishlist.network

import com.alrelio.raltetro.base.data.model.WishProgram
import com.alrelio.raltetro.personaldata.network.PersonalDataResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WishListResponse : PersonalDataResponse<List<WishProgram>>() {
    @Json(name = "wishlist")
    override var personalData: List<WishProgram>? = null
}
