package com.alrelio.raltetro.base.data.model

import androidx.core.net.toUri

/**
 * Class contains [uri] information and an [id] derived from it.
 * Also stores whether [id] differs from [uri].
 */
class TellaVanId(val uri: String) {
    /**
     * Computed once on first access and reused afterwards.
     */
    val id: String by lazy {
        val parsedUri = uri.toUri()
        val path = parsedUri.path

        if (path == "/channels") {
            // channels
            "'${parsedUri.getQueryParameter("mediaId")?.replace(":", "#")}'"
        } else if (path == "/media-info") {
            // An absent id parameter makes the cast throw.
            parsedUri.getQueryParameter("id") as String
        } else {
            uri.encodeJson()
        }
    }

    /**
     * Reading id here forces the lazy value when the object is built.
     */
    val hasSeparateUrl = uri != id

    override fun toString(): String =
            "TellaVanId{id='$id'${if (hasSeparateUrl) ", url='$uri'" else ""}}"
}

/** This text escaped as in a JSON string, without the quotes: a plain id stays as it is, so it has no separate URL. */
private fun String.encodeJson(): String = com.squareup.moshi.Moshi.Builder().build().adapter(String::class.java).toJson(this).let { it.substring(1, it.length - 1) }
