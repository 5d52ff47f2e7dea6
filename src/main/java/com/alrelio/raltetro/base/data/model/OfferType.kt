package com.alrelio.raltetro.base.data.model

/**
 * The kind of offer a VOD location is sold under.
 */
enum class OfferType {
    UNKNOWN, TVOD, EST, SVOD, SERIES
}
