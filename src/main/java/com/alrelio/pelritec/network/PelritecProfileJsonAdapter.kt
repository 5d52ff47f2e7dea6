/*
 * Converts a JSON object with nine snake_case keys to and from a PelritecProfile, in which every
 * field is required and non-null. Reading makes one pass over the object. Each name is matched
 * against a fixed option table, each recognised value goes into a nullable local, and any other
 * key is skipped. The profile is built only after the object is closed, so a missing key is
 * reported once the whole object has been consumed. Writing emits the same nine keys in a fixed
 * order through three value adapters, one per Kotlin type, each shared by every field of that
 * type.
 */
package com.alrelio.pelritec.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PelritecProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PelritecProfile>() {
    /**
     * selectName returns positions in this table, so branch 0 is has_pin_code and branch 8 is
     * remaining_playtime; reordering or inserting a key here shifts every branch in fromJson,
     * which must be changed to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "has_pin_code",
            "content_rating",
            "avatar_filename",
            "avatar_alias",
            "uid",
            "nickname",
            "time_online",
            "parental_control_activated",
            "remaining_playtime",
        )

    /**
     * One Boolean adapter serves both has_pin_code and parental_control_activated.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "hasPinCode",
        )

    /**
     * One String adapter serves all five string fields, content_rating through nickname.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "contentRating",
        )

    /**
     * Serves both time_online and remaining_playtime, so those values must be integral numbers
     * that fit in a Long.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "timeOnline",
        )

    /**
     * The order of keys in the input does not matter, and a key that appears twice keeps its later
     * value. A JSON null for any known key is an error rather than leaving the field unset.
     */
    override fun fromJson(reader: JsonReader): PelritecProfile {
        var hasPinCode: Boolean? = null
        var contentRating: String? = null
        var avatarFilename: String? = null
        var avatarAlias: String? = null
        var uid: String? = null
        var nickname: String? = null
        var timeOnline: Long? = null
        var parentalControlActivated: Boolean? = null
        var remainingPlaytime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1 and is still unread, so that branch skips the name and then
            // its value to leave the reader on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    hasPinCode =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "hasPinCode",
                            "has_pin_code",
                            reader,
                        )
                }

                1 -> {
                    contentRating =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "contentRating",
                            "content_rating",
                            reader,
                        )
                }

                2 -> {
                    avatarFilename =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "avatarFilename",
                            "avatar_filename",
                            reader,
                        )
                }

                3 -> {
                    avatarAlias =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "avatarAlias",
                            "avatar_alias",
                            reader,
                        )
                }

                4 -> {
                    uid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uid", "uid", reader)
                }

                5 -> {
                    nickname =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "nickname",
                            "nickname",
                            reader,
                        )
                }

                6 -> {
                    timeOnline =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "timeOnline",
                            "time_online",
                            reader,
                        )
                }

                7 -> {
                    parentalControlActivated =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "parentalControlActivated",
                            "parental_control_activated",
                            reader,
                        )
                }

                8 -> {
                    remainingPlaytime =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "remainingPlaytime",
                            "remaining_playtime",
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required-key check runs, so unknown trailing keys are
        // skipped first.
        reader.endObject()

        // Checks run in argument order, so the first missing key wins: an object lacking both
        // nickname and uid fails on uid, because uid is checked before nickname, and the error
        // names both the property and the JSON key.
        return PelritecProfile(
            hasPinCode =
                hasPinCode ?: throw missingProperty("hasPinCode", "has_pin_code", reader),
            contentRating =
                contentRating ?: throw missingProperty(
                    "contentRating",
                    "content_rating",
                    reader,
                ),
            avatarFilename =
                avatarFilename ?: throw missingProperty(
                    "avatarFilename",
                    "avatar_filename",
                    reader,
                ),
            avatarAlias =
                avatarAlias ?: throw missingProperty("avatarAlias", "avatar_alias", reader),
            uid = uid ?: throw missingProperty("uid", "uid", reader),
            nickname = nickname ?: throw missingProperty("nickname", "nickname", reader),
            timeOnline =
                timeOnline ?: throw missingProperty(
                    "timeOnline",
                    "time_online",
                    reader,
                ),
            parentalControlActivated =
                parentalControlActivated ?: throw missingProperty(
                    "parentalControlActivated",
                    "parental_control_activated",
                    reader,
                ),
            remainingPlaytime =
                remainingPlaytime ?: throw missingProperty(
                    "remainingPlaytime",
                    "remaining_playtime",
                    reader,
                ),
        )
    }

    /**
     * Keys are written in the options order whatever order they were read in, and unknown input
     * keys were dropped on read, so a read-then-write round trip need not reproduce the original
     * text.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PelritecProfile?,
    ) {
        // The parameter is nullable only to match the JsonAdapter signature; a null profile is
        // refused here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("has_pin_code")
        booleanAdapter.toJson(writer, value.hasPinCode)

        writer.name("content_rating")
        stringAdapter.toJson(writer, value.contentRating)

        writer.name("avatar_filename")
        stringAdapter.toJson(writer, value.avatarFilename)

        writer.name("avatar_alias")
        stringAdapter.toJson(writer, value.avatarAlias)

        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)

        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)

        writer.name("time_online")
        longAdapter.toJson(writer, value.timeOnline)

        writer.name("parental_control_activated")
        booleanAdapter.toJson(writer, value.parentalControlActivated)

        writer.name("remaining_playtime")
        longAdapter.toJson(writer, value.remainingPlaytime)

        writer.endObject()
    }

    /**
     * Gives the adapter a readable name when it is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PelritecProfile)"
}
