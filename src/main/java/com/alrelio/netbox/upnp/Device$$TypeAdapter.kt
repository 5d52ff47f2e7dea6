/*
 * Converts a device XML element to and from a Device. Reading fills a fresh DeviceHolder.
 * Attributes on the element are skipped or rejected, and each known child tag is sent to its
 * binder from the map built in init. Once neither children nor text remain, the collected values
 * become a Device. Writing emits the same tags in the same order and hands each icon and service
 * to its own adapter from the config.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.NestedChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import java.io.IOException

// TikXml looks this adapter up by the name "<model class>$$TypeAdapter".
open class `Device$$TypeAdapter` : TypeAdapter<Device> {
    /**
     * Keys are exact child tag names, so lookup is case-sensitive: presentationURL matches but
     * presentationUrl would not. Each binder writes into the one DeviceHolder passed to it.
     */
    private var childElementBinders: MutableMap<String, ChildElementBinder<DeviceHolder?>> = HashMap()

    init {
        childElementBinders["modelDescription"] = ModelDescriptionBinder()
        // Each list container gets its own child map. False turns off polymorphic handling. The
        // item tags icon and service must match the names toXml writes.
        childElementBinders["iconList"] = IconListBinder(false).apply {
            childElementBinders = hashMapOf("icon" to IconBinder())
        }
        childElementBinders["serviceList"] = ServiceListBinder(false).apply {
            childElementBinders = hashMapOf("service" to ServiceBinder())
        }
        childElementBinders["presentationURL"] = PresentationUrlBinder()
        childElementBinders["modelNumber"] = ModelNumberBinder()
        childElementBinders["friendlyName"] = FriendlyNameBinder()
        childElementBinders["manufacturer"] = ManufacturerBinder()
    }

    override fun fromXml(
        reader: XmlReader,
        typeConverter: TikXmlConfig
    ): Device {
        val target = DeviceHolder()

        // Attributes on the device element carry no data here, so each is either rejected or
        // skipped.
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()

            // Namespace declarations such as xmlns:x pass even in strict mode. Any other name,
            // such as id, throws when exceptionOnUnreadXml is on.
            if (typeConverter.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Could not map the xml attribute with the name '" +
                        name +
                        "' at path " +
                        reader.getPath() +
                        " to java class. " +
                        "Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with " +
                        "TikXml.Builder().exceptionOnUnreadXml(false).build().")
            }

            reader.skipAttributeValue()
        }

        // Child elements and skipped text content may alternate until the element ends.
        while (true) {
            while (reader.hasElement()) {
                reader.beginElement()
                val xmlTagName = reader.nextElementName()

                val childElementBinder = childElementBinders[xmlTagName]
                if (childElementBinder != null) {
                    childElementBinder.fromXml(reader, typeConverter, target)
                    // The binder consumes the child's content and the adapter closes the element.
                    // The skipRemainingElement branch below already consumes the end tag, so it
                    // has no endElement.
                    reader.endElement()
                } else if (typeConverter.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element with the tag name <" +
                            xmlTagName +
                            "> at path '" +
                            reader.getPath() +
                            "' to java class. " +
                            "Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with " +
                            "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipRemainingElement()
                }
            }

            // Text between children is rejected in strict mode or else skipped. After a skip, the
            // outer loop looks for more children.
            if (reader.hasTextContent()) {
                if (typeConverter.exceptionOnUnreadXml()) {
                    throw IOException("Could not map the xml element's text content at path '" +
                            reader.getPath() +
                            " to java class. " +
                            "Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with " +
                            "TikXml.Builder().exceptionOnUnreadXml(false).build().")
                } else {
                    reader.skipTextContent()
                }
            } else {
                // Reached only when neither children nor text remain. Fields whose tags never
                // appeared stay null in the Device.
                return Device(target.icons, target.services, target.friendlyName, target.manufacturer, target.modelDescription, target.modelNumber, target.presentationUrl)
            }
        }
    }

    override fun toXml(
        writer: XmlWriter,
        typeConverter: TikXmlConfig,
        instance: Device?,
        elementName: String?
    ) {
        // A null device writes nothing, not even an empty element.
        if (instance == null) {
            return
        }
        val manufacturer = instance.manufacturer
        val friendlyName = instance.friendlyName
        val modelNumber = instance.modelNumber
        val presentationUrl = instance.presentationUrl
        val modelDescription = instance.modelDescription
        // The default tag is device. A caller nesting this adapter passes its own element name.
        if (elementName == null) {
            writer.beginElement("device")
        } else {
            writer.beginElement(elementName)
        }
        // A null string leaves out its element, whereas the two list containers below are always
        // written.
        if (modelDescription != null) {
            writer.beginElement("modelDescription")
            modelDescription.let { writer.textContent(it) }
            writer.endElement()
        }
        writer.beginElement("iconList")

        // With null icons the container is still written, empty. Reading it back leaves icons
        // null, because no icon child reaches IconBinder.
        instance.icons?.let { icons ->
            for (icon in icons) {
                // Each item is tagged icon, the key that fromXml maps to IconBinder, so written
                // output reads back.
                typeConverter.getTypeAdapter<Icon>(Icon::class.java).toXml(writer, typeConverter, icon, "icon")
            }
        }
        writer.endElement()
        writer.beginElement("serviceList")

        instance.services?.let { services ->
            for (service in services) {
                typeConverter.getTypeAdapter<ServiceItem>(ServiceItem::class.java).toXml(writer, typeConverter, service, "service")
            }
        }
        writer.endElement()
        if (presentationUrl != null) {
            writer.beginElement("presentationURL")
            presentationUrl.let { writer.textContent(it) }
            writer.endElement()
        }
        if (modelNumber != null) {
            writer.beginElement("modelNumber")
            modelNumber.let { writer.textContent(it) }
            writer.endElement()
        }
        if (friendlyName != null) {
            writer.beginElement("friendlyName")
            friendlyName.let { writer.textContent(it) }
            writer.endElement()
        }
        if (manufacturer != null) {
            writer.beginElement("manufacturer")
            manufacturer.let { writer.textContent(it) }
            writer.endElement()
        }
        // Closes the element opened at the top. Every beginElement in between has already been
        // matched.
        writer.endElement()
    }

}
