/*
 * Reads the presentationURL element's text into the holder's presentationUrl. Attributes are
 * skipped first, and strict mode throws on any not starting with xmlns.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import java.io.IOException

class PresentationUrlBinder : ChildElementBinder<DeviceHolder?> {
    override fun fromXml(
        reader: XmlReader,
        typeConverter: TikXmlConfig,
        holder: DeviceHolder?
    ) {
        while (reader.hasAttribute()) {
            val name = reader.nextAttributeName()

            if (typeConverter.exceptionOnUnreadXml() && !name.startsWith("xmlns")) {
                throw IOException("Unread attribute '" + name + "' at path "
                        + reader.getPath())
            }

            reader.skipAttributeValue()
        }

        // This throws if the holder is null. The adapter closes the element once this returns.
        holder!!.presentationUrl = reader.nextTextContent()
    }
}
