package com.alrelio.tv

import android.net.Uri
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader

/**
 * Room type converters that store string lists as JSON text through Gson. Null text reads back as
 * an empty list, and a null list is written as null. The companion's Uri helpers pass null
 * through.
 */
class TvMediaConverters {

    private val gson = Gson()

    companion object {

        @JvmStatic
        fun parseUri(value: String?) = value?.let(Uri::parse)

        @JvmStatic
        fun uriToString(uri: Uri?) = uri?.toString()
    }

    @TypeConverter
    fun stringToStringList(value: String?): List<String> {
        val parsed = value?.let {
            gson.fromJson<List<String>>(
                StringReader(it),
                object : TypeToken<List<String>>() {}.type
            )
        }
        // Gson also returns null for the JSON literal null, which likewise becomes an empty list.
        return parsed ?: emptyList()
    }

    @TypeConverter
    fun stringListToString(value: List<String>?): String? = value?.let(gson::toJson)
}
