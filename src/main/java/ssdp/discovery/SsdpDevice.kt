package ssdp.discovery

/** A device that answered a search: its UDN (the USN up to "::") and the URL of its description. */
data class SsdpDevice(val udn: String?, val location: String?)
