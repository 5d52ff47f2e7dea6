/*
 * Open Moshi-serializable message base holding messageType, serialNumber and timestamp, all
 * required; subclasses such as PlayerStateMessage pass a fixed messageType up.
 */
package com.alrelio.datacollection.ntg

import java.util.Date
import message.DataCollectionMessage

@com.squareup.moshi.JsonClass(generateAdapter = true)
open class NtgMessageBase(
    @com.squareup.moshi.Json(name = "messageType")
    val messageType: String,
    @com.squareup.moshi.Json(name = "serialNumber")
    val serialNumber: Int,
    @com.squareup.moshi.Json(name = "timestamp")
    val timestamp: Date
) : DataCollectionMessage()
