/*
 * Checks that SsdpClient.parse takes a device's USN, cut before any "::", and its LOCATION from a
 * search answer or a NOTIFY announcement, whatever the header case or line ending.
 */
package ssdp.discovery

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SsdpClientTest {
    @Test
    fun readsTheDeviceFromAnswersAndAnnouncements() {
        val answer = "HTTP/1.1 200 OK\r\nst: upnp:rootdevice\r\nLocation: http://10.0.0.2:8080/d.xml\r\n" +
            "usn: uuid:box-1::upnp:rootdevice\r\n\r\n"
        assertEquals(SsdpDevice("uuid:box-1", "http://10.0.0.2:8080/d.xml"), SsdpClient.parse(answer))
        val notify = "NOTIFY * HTTP/1.1\nNTS: ssdp:alive\nUSN: uuid:box-2\nLOCATION: http://h/d.xml\n"
        assertEquals(SsdpDevice("uuid:box-2", "http://h/d.xml"), SsdpClient.parse(notify))
    }

    @Test
    fun ignoresSearchesAndAnswersWithoutUsnOrUrlLocation() {
        assertNull(SsdpClient.parse("M-SEARCH * HTTP/1.1\r\nUSN: uuid:x\r\nLOCATION: http://h/d.xml\r\n"))
        assertNull(SsdpClient.parse("HTTP/1.1 200 OK\r\nLOCATION: http://h/d.xml\r\n"))
        assertNull(SsdpClient.parse("HTTP/1.1 200 OK\r\nUSN: uuid:x\r\nLOCATION: h/d.xml\r\n"))
        assertNull(SsdpClient.parse("garbage\r\nUSN: uuid:x\r\nLOCATION: http://h/d.xml\r\n"))
    }
}
