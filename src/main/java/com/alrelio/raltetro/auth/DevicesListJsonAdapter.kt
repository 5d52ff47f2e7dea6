/*
 * Reads and writes DevicesList as a JSON object holding one devices array, with each element
 * handled by the Device adapter that Moshi resolves. Unlike Device's fields, the list is required:
 * fromJson throws when the value is JSON null or the key is absent.
 */
package com.alrelio.raltetro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DevicesListJsonAdapter(moshi: Moshi): JsonAdapter<DevicesList>()
{
	private val options: JsonReader.Options = JsonReader.Options.of("devices")
	/**
	 * The parameterized type List<Device> makes Moshi build a collection adapter around the
	 * element type.
	 */
	private val devicesListAdapter: JsonAdapter<List<Device>> = moshi.adapter(Types.newParameterizedType(List::class.java, Device::class.java), emptySet(), "devices")
	
	override fun toJson(writer: JsonWriter, value_: DevicesList?)
	{
		if (value_ == null)
		{
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("devices")
		devicesListAdapter.toJson(writer, value_.devices)
		writer.endObject()
	}
	
	override fun fromJson(reader: JsonReader): DevicesList
	{
		reader.beginObject()
		var devices: List<Device>? = null
		while (reader.hasNext())
		{
			when (reader.selectName(options))
			{
				0 ->
				{
					// devices
					devices = devicesListAdapter.fromJson(reader) ?:
							  throw Util.unexpectedNull("devices", "devices", reader)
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
		// Example: {} leaves devices null and throws missingProperty here, while {"devices":[]}
		// yields an empty list.
		return DevicesList(devices = devices ?:
								  throw Util.missingProperty("devices", "devices", reader))
	}
	
	override fun toString(): String
	{
		return StringBuilder(33).append("GeneratedJsonAdapter(").append("DevicesList")
									.append(')').toString()
	}
}
