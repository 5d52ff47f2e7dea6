package com.alrelio.netbox.upnp

/** Mutable values collected while a [Device] is being read from XML. */
class DeviceHolder {
    /**
     * Lists stay null until their first item is read, so an empty wrapper leaves them null.
     */
    @JvmField
    var icons: ArrayList<Icon>? = null
    @JvmField
    var services: ArrayList<ServiceItem>? = null
    @JvmField
    var friendlyName: String? = null
    @JvmField
    var manufacturer: String? = null
    @JvmField
    var modelDescription: String? = null
    @JvmField
    var modelNumber: String? = null
    @JvmField
    var presentationUrl: String? = null
}
