package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/** A UPnP device description document: its root element holds the device. */
@Xml(name = "root")
data class UpnpDeviceDescription(@Element val device: Device? = null)

/** One entry of the device's iconList; the largest one is kept as the device icon. */
@Xml
data class Icon(
    @PropertyElement(name = "height") val height: Int = 0,
    @PropertyElement(name = "url") val url: String? = null
)

/** One entry of the device's serviceList. */
@Xml(name = "service")
data class ServiceItem(
    @PropertyElement(name = "serviceType") val serviceType: String? = null,
    @PropertyElement(name = "serviceId") val serviceId: String? = null,
    @PropertyElement(name = "controlURL") val serviceUrl: String? = null
)
