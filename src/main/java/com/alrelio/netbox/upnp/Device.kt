/*
 * Holds the values read from a device element. Every property is nullable and defaults to null, so
 * any child absent from the XML stays null. Icons and services sit under their iconList and
 * serviceList containers.
 */
package com.alrelio.netbox.upnp

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

@Xml
data class Device(
    @Element @Path("iconList") val icons: List<Icon>? = null,
    @Element @Path("serviceList") val services: List<ServiceItem>? = null,
    @PropertyElement(name = "friendlyName") val friendlyName: String? = null,
    @PropertyElement(name = "manufacturer") val manufacturer: String? = null,
    @PropertyElement(name = "modelDescription") val modelDescription: String? = null,
    @PropertyElement(name = "modelNumber") val modelNumber: String? = null,
    @PropertyElement(name = "presentationURL") val presentationUrl: String? = null
)
