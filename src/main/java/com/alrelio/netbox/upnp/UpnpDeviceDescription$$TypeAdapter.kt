/*
 * Reads and writes the UPnP device description model with TikXml. The root adapter hands its
 * single device child to whatever adapter the config holds for Device. The Icon and ServiceItem
 * adapters gather their text children into local variables and build the data class once the
 * element is done. All three readers walk children through readChildren. The Icon and ServiceItem
 * writers emit flat text children through writeProperties, while the root writer opens its own
 * element and delegates the device.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter

// TikXml looks each adapter up by the name "<model class>$$TypeAdapter". These read leniently:
// attributes, text and unknown child elements are skipped, and absent elements keep their defaults.

/**
 * Reads the children of the current element; [read] takes each child by tag name and returns
 * false for a child it does not map, which is then skipped whole.
 */
internal fun XmlReader.readChildren(read: (String) -> Boolean) {
    // Attributes must be consumed before the element's content can be read, so they are skipped
    // first.
    while (hasAttribute()) {
        nextAttributeName()
        skipAttributeValue()
    }
    // Elements and text can alternate, for example whitespace between children. The loop keeps
    // going until no child element and no text remain.
    while (true) {
        while (hasElement()) {
            beginElement()
            // For a mapped child, the callback has already read that child's content, so only the
            // closing tag is left to consume. An unmapped child is skipped with its whole subtree.
            if (read(nextElementName())) endElement() else skipRemainingElement()
        }
        if (hasTextContent()) skipTextContent() else return
    }
}

/** Writes each non-null value as a child element holding it as text. */
internal fun XmlWriter.writeProperties(elementName: String, vararg properties: Pair<String, Any?>) {
    beginElement(elementName)
    for ((name, value) in properties) {
        // Null values produce no element at all, so reading the output back leaves those fields at
        // their defaults.
        if (value != null) {
            beginElement(name)
            textContent(value.toString())
            endElement()
        }
    }
    endElement()
}

open class `UpnpDeviceDescription$$TypeAdapter` : TypeAdapter<UpnpDeviceDescription> {
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): UpnpDeviceDescription {
        // Stays null when the root has no device child, giving UpnpDeviceDescription(null).
        var device: Device? = null
        reader.readChildren { name ->
            if (name == "device") device = config.getTypeAdapter(Device::class.java).fromXml(reader, config)
            // Only the device child counts as mapped; every other child of the root is skipped.
            name == "device"
        }
        return UpnpDeviceDescription(device)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: UpnpDeviceDescription?, elementName: String?) {
        // A null value writes nothing, not even an empty element.
        if (value == null) return
        writer.beginElement(elementName ?: "root")
        config.getTypeAdapter(Device::class.java).toXml(writer, config, value.device, "device")
        writer.endElement()
    }
}

open class `Icon$$TypeAdapter` : TypeAdapter<Icon> {
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Icon {
        // Stays 0 when no height child is present.
        var height = 0
        var url: String? = null
        reader.readChildren { name ->
            when (name) {
                "height" -> height = reader.nextTextContentAsInt()
                "url" -> url = reader.nextTextContent()
                else -> return@readChildren false
            }
            true
        }
        return Icon(height, url)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Icon?, elementName: String?) {
        // Icon(120, null) writes <icon><height>120</height></icon>; height is an Int, so it is
        // always written.
        if (value != null) writer.writeProperties(elementName ?: "icon", "height" to value.height, "url" to value.url)
    }
}

open class `ServiceItem$$TypeAdapter` : TypeAdapter<ServiceItem> {
    override fun fromXml(reader: XmlReader, config: TikXmlConfig): ServiceItem {
        var type: String? = null
        var id: String? = null
        var url: String? = null
        reader.readChildren { name ->
            when (name) {
                "serviceType" -> type = reader.nextTextContent()
                "serviceId" -> id = reader.nextTextContent()
                "controlURL" -> url = reader.nextTextContent()
                else -> return@readChildren false
            }
            true
        }
        return ServiceItem(type, id, url)
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: ServiceItem?, elementName: String?) {
        if (value != null) {
            // serviceUrl goes out under the controlURL tag, the same tag fromXml reads it from.
            writer.writeProperties(
                elementName ?: "service",
                "serviceType" to value.serviceType, "serviceId" to value.serviceId, "controlURL" to value.serviceUrl
            )
        }
    }
}
