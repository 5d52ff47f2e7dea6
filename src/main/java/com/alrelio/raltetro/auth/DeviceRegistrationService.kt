/*
 * Extension that turns a RegisterResponse into a generic map: it serializes the response with
 * Moshi, then parses the JSON back with Gson.
 */
package com.alrelio.raltetro.auth

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi

fun RegisterResponse.toMap(): Map<String, Any> {
    val moshi = Moshi.Builder().build()
    val jsonAdapter = moshi.adapter(RegisterResponse::class.java)
    val toMapType = object : TypeToken<Map<String, Any>>() {}.type
    val guson = Gson()
    val json = jsonAdapter.toJson(this)
    return guson.fromJson(json, toMapType)
}
