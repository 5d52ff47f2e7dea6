/*
 * Converts GuestRegistrationResponseData to and from JSON in the shape of a Moshi-generated
 * adapter. Two adapters come from the same String type: one for the five required fields and a
 * nullable one for logoutUrl. fromJson fills nullable locals while walking the object, then builds
 * the data class. A required field fails in one of two ways: during the loop if its value is JSON
 * null, or after endObject if its key never appeared.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuestRegistrationResponseDataJsonAdapter(moshi: Moshi): JsonAdapter<GuestRegistrationResponseData>()
{
	/**
	 * Positions 0 to 5 here are the branch numbers in fromJson; logoutUrl must stay at index 5 to
	 * reach the nullable adapter.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("applicationId", "authDeviceUrl", "deviceKey", "subscriberId", "upgradeDeviceUrl", "logoutUrl")
	/**
	 * Results read through this adapter are still checked against null below, so a JSON null for a
	 * required key raises unexpectedNull.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "applicationId")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoutUrl")
	
	override fun toJson(writer: JsonWriter, value_: GuestRegistrationResponseData?)
	{
		if (value_ == null)
		{
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("applicationId")
		stringAdapter.toJson(writer, value_.applicationId)
		writer.name("authDeviceUrl")
		stringAdapter.toJson(writer, value_.authDeviceUrl)
		writer.name("deviceKey")
		stringAdapter.toJson(writer, value_.deviceKey)
		writer.name("subscriberId")
		stringAdapter.toJson(writer, value_.subscriberId)
		writer.name("upgradeDeviceUrl")
		stringAdapter.toJson(writer, value_.upgradeDeviceUrl)
		writer.name("logoutUrl")
		nullableStringAdapter.toJson(writer, value_.logoutUrl)
		writer.endObject()
	}
	
	override fun fromJson(reader: JsonReader): GuestRegistrationResponseData
	{
		reader.beginObject()
		var applicationId: String? = null
		var authDeviceUrl: String? = null
		var deviceKey: String? = null
		var subscriberId: String? = null
		var upgradeDeviceUrl: String? = null
		var logoutUrl: String? = null
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				// Example: {"applicationId":null} stops here with unexpectedNull before the rest
				// of the object is read.
				0 ->
				{
					// applicationId
					applicationId = stringAdapter.fromJson(reader) ?:
									throw Util.unexpectedNull("applicationId", "applicationId", reader)
				}
				1 ->
				{
					// authDeviceUrl
					authDeviceUrl = stringAdapter.fromJson(reader) ?:
									throw Util.unexpectedNull("authDeviceUrl", "authDeviceUrl", reader)
				}
				2 ->
				{
					// deviceKey
					deviceKey = stringAdapter.fromJson(reader) ?:
								throw Util.unexpectedNull("deviceKey", "deviceKey", reader)
				}
				3 ->
				{
					// subscriberId
					subscriberId = stringAdapter.fromJson(reader) ?:
								   throw Util.unexpectedNull("subscriberId", "subscriberId", reader)
				}
				4 ->
				{
					// upgradeDeviceUrl
					upgradeDeviceUrl = stringAdapter.fromJson(reader) ?:
									   throw Util.unexpectedNull("upgradeDeviceUrl", "upgradeDeviceUrl", reader)
				}
				// No check is made here, so logoutUrl stays null whether it is null or absent.
				5 ->
				{
					// logoutUrl
					logoutUrl = nullableStringAdapter.fromJson(reader)
				}
				-1 ->
				{
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A required local that is still null here means its key was never seen. Arguments are
		// evaluated in order, so missingProperty reports the first missing one: applicationId,
		// authDeviceUrl, deviceKey, subscriberId, then upgradeDeviceUrl.
		return GuestRegistrationResponseData(
						applicationId = applicationId ?:
										throw Util.missingProperty("applicationId", "applicationId", reader),
						authDeviceUrl = authDeviceUrl ?:
										throw Util.missingProperty("authDeviceUrl", "authDeviceUrl", reader),
						deviceKey = deviceKey ?:
									throw Util.missingProperty("deviceKey", "deviceKey", reader),
						subscriberId = subscriberId ?:
									   throw Util.missingProperty("subscriberId", "subscriberId", reader),
						upgradeDeviceUrl = upgradeDeviceUrl ?:
										   throw Util.missingProperty("upgradeDeviceUrl", "upgradeDeviceUrl", reader),
						logoutUrl = logoutUrl,
					)
	}
	
	override fun toString(): String
	{
		// Capacity 51 equals the built string's exact length, so the builder never grows.
		return StringBuilder(51).append("GeneratedJsonAdapter(").append("GuestRegistrationResponseData")
									.append(')').toString()
	}
}
