/*
 * Appends one Icon, read by the config's Icon adapter, to the holder. The list is created on the
 * first icon, so a list with no icons stays null.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.typeadapter.ChildElementBinder

class IconBinder : ChildElementBinder<DeviceHolder?> {
    override fun fromXml(
        reader: XmlReader,
        typeConverter: TikXmlConfig,
        holder: DeviceHolder?
    ) {
        if (holder!!.icons == null) {
            holder.icons = ArrayList<Icon>()
        }
        holder.icons!!.add(typeConverter.getTypeAdapter<Icon>(Icon::class.java).fromXml(reader, typeConverter))
    }
}
