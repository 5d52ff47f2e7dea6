/*
 * Wraps a nullable personal-data payload with a transient etag field.
 */
package com.alrelio.raltetro.personaldata.network

open class PersonalDataResponse<T> {
    open var personalData: T? = null

    @Transient
    var etag: String? = null
}
