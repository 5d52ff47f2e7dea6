/*
 * Pairs a nullable value of type T with a nullable string key.
 */
package com.alrelio.raltetro.base.data.model

interface KeyedValue<T> {

    val key: String?

    val value: T?

}
