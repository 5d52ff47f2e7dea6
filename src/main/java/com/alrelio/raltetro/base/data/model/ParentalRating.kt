/*
 * Holds a rating system, minimum age, adult flag and label.
 */
package com.alrelio.raltetro.base.data.model

data class ParentalRating(
    val system: String?,
    val minimumAge: Int?,
    val adult: Boolean,
    val label: String?
)
