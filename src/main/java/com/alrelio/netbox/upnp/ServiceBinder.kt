/*
 * Appends one ServiceItem, read by the config's ServiceItem adapter, to the holder's services. The
 * list is created only on the first service, so a serviceList with no service children leaves
 * services null.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder

class ServiceBinder : ChildElementBinder<DeviceHolder?> {
    override fun fromXml(
        reader: XmlReader,
        typeConverter: TikXmlConfig,
        holder: DeviceHolder?
    ) {
        if (holder!!.services == null) {
            holder.services = ArrayList<ServiceItem>()
        }
        holder.services!!.add(typeConverter.getTypeAdapter<ServiceItem>(ServiceItem::class.java).fromXml(reader, typeConverter))
    }
}
