/*
 * Converts Device to and from a JSON object in the shape of a Moshi-generated adapter. toJson
 * writes all seven keys in a fixed order and hands each value to a shared nullable String or
 * Boolean adapter from the Moshi instance. fromJson walks the object's names and uses each name's
 * index in the options table to pick which local to fill. Every property is nullable, so missing
 * or null keys raise no error, and a repeated key keeps its last value.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceJsonAdapter(moshi: Moshi): JsonAdapter<Device>()
{
	/**
	 * The order of these names must match the when branches 0 to 6 in fromJson; changing one
	 * without the other sends values to the wrong field.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("applicationId", "deviceId", "deviceName", "deviceModel", "deviceOS", "persistent", "lastConnection")
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "internalApplicationId")
	/**
	 * javaObjectType asks for boxed Boolean, so the adapter can carry null.
	 */
	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "persistent")
	
	override fun toJson(writer: JsonWriter, value_: Device?)
	{
		// Null is rejected rather than written as JSON null; callers need nullSafe() to write
		// null.
		if (value_ == null)
		{
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("applicationId")
		stringAdapter.toJson(writer, value_.internalApplicationId)
		writer.name("deviceId")
		stringAdapter.toJson(writer, value_.internalDeviceId)
		writer.name("deviceName")
		stringAdapter.toJson(writer, value_.deviceName)
		writer.name("deviceModel")
		stringAdapter.toJson(writer, value_.deviceModel)
		writer.name("deviceOS")
		stringAdapter.toJson(writer, value_.deviceOS)
		writer.name("persistent")
		booleanAdapter.toJson(writer, value_.persistent)
		writer.name("lastConnection")
		stringAdapter.toJson(writer, value_.lastConnection)
		writer.endObject()
	}
	
	override fun fromJson(reader: JsonReader): Device
	{
		reader.beginObject()
		var internalApplicationId: String? = null
		var internalDeviceId: String? = null
		var deviceName: String? = null
		var deviceModel: String? = null
		var deviceOS: String? = null
		var persistent: Boolean? = null
		var lastConnection: String? = null
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				0 ->
				{
					// applicationId
					internalApplicationId = stringAdapter.fromJson(reader)
				}
				1 ->
				{
					// deviceId
					internalDeviceId = stringAdapter.fromJson(reader)
				}
				2 ->
				{
					// deviceName
					deviceName = stringAdapter.fromJson(reader)
				}
				3 ->
				{
					// deviceModel
					deviceModel = stringAdapter.fromJson(reader)
				}
				4 ->
				{
					// deviceOS
					deviceOS = stringAdapter.fromJson(reader)
				}
				5 ->
				{
					// persistent
					persistent = booleanAdapter.fromJson(reader)
				}
				6 ->
				{
					// lastConnection
					lastConnection = stringAdapter.fromJson(reader)
				}
				-1 ->
				{
					// Unknown name, skip it.
					reader.skipName()
					// Consumes both the unknown name and its whole value, nested or not, so the
					// next hasNext sees the following key.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"deviceId":"a","extra":1} yields a Device with internalDeviceId "a" and all
		// other fields null.
		return Device(
						internalApplicationId = internalApplicationId,
						internalDeviceId = internalDeviceId,
						deviceName = deviceName,
						deviceModel = deviceModel,
						deviceOS = deviceOS,
						persistent = persistent,
						lastConnection = lastConnection,
					)
	}
	
	override fun toString(): String
	{
		// Capacity 28 is the exact length of the built string.
		return StringBuilder(28).append("GeneratedJsonAdapter(").append("Device")
									.append(')').toString()
	}
}
