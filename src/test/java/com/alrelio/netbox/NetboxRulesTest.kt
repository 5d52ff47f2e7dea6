/*
 * Checks, under Robolectric with a plain Application, how a box's UPnP description becomes a
 * device and what the netbox remote reports when no box answers. A local HttpServer serves the
 * text last stored in description at /d.xml, and fetch stores that text before running the
 * description fetcher against it. The server must be started by the Before hook before any fetch
 * or client call, and it is stopped after each test.
 */
package com.alrelio.netbox

import android.app.Application
import app.upnp.UpnpDevice
import app.upnp.UpnpDeviceFetcher
import app.upnp.UpnpManager
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient.Volume
import com.alrelio.netbox.remotemediaclient.playLive
import com.alrelio.player.common.PlayerStatus.State
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ssdp.discovery.SsdpDevice

/** The rules the netbox remote rests on: reading a box's description, and what the remote does when the box fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetboxRulesTest {
    /**
     * Port 0 lets the system pick a free port, which url then reads from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val url = "http://127.0.0.1:${server.address.port}"
    /**
     * Shared between fetch and the handler; an empty text is answered with 404 and no body.
     */
    private var description = ""

    @Before
    fun start() {
        // discovery, started by UpnpManager, asks this machine only
        System.setProperty("ssdp.host", "127.0.0.1")
        // Discovery uses the same port as this description server.
        System.setProperty("ssdp.port", server.address.port.toString())
        server.createContext("/d.xml") { ex ->
            val body = description.toByteArray()
            // A length of -1 sends no body; otherwise the body's exact byte count is declared.
            ex.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun fetch(xml: String): UpnpDevice? = runBlocking {
        description = xml
        // The "uuid:" prefix is dropped, so this device's id is expected to be b1.
        UpnpDeviceFetcher.toUpnpDevice(SsdpDevice("uuid:b1", "$url/d.xml"), UpnpManager().descriptionApi)
    }

    @Test
    fun readsTheDescriptionSkippingWhatItDoesNotMap() {
        val device = fetch(
            """<?xml version="1.0"?><root xmlns="urn:schemas-upnp-org:device-1-0"><specVersion><major>1</major></specVersion>
            <device a="1"><friendlyName>Box</friendlyName><deviceList><device><friendlyName>Inner</friendlyName></device></deviceList>
            <iconList><icon><height>32</height><url>/s.png</url></icon><icon><height>120</height><url>/l.png</url><depth>8</depth></icon></iconList>
            <serviceList/><presentationURL>http://10.1.1.1:8080/</presentationURL><manufacturer>M</manufacturer></device></root>"""
        )!!
        // The larger icon's /l.png wins over /s.png, the inner device and the unknown elements are
        // ignored, and the last field joins id and name.
        assertEquals(UpnpDevice("b1", "http://10.1.1.1:8080/", null, "/l.png", "Box", "M", null, null, "b1-Box"), device)
    }

    @Test
    fun dropsDevicesWithoutAWebPresentationUrlOrDescription() {
        // No presentation URL, one that is not a URL, no device, or an empty (404) answer each
        // give null.
        assertNull(fetch("<root><device><friendlyName>Box</friendlyName></device></root>"))
        assertNull(fetch("<root><device><presentationURL>not a url</presentationURL></device></root>"))
        assertNull(fetch("<root><specVersion/></root>"))
        assertNull(fetch(""))
    }

    @Test
    fun aBoxThatIsGoneOrUnknownReportsNothingDone() = runBlocking {
        // This address is the test server's root, where only /d.xml is served.
        val gone = UpnpDevice("b1", "$url/", null, null, "Box", null, null, null, "b1-Box")
        // A client with neither a device nor a route must answer like a box that is gone.
        for (client in listOf(RemoteMediaClient(gone, "route"), RemoteMediaClient(null, null))) {
            assertEquals(State.Unavailable, client.updateState())
            assertEquals(Volume(0, false), client.volume2())
            assertFalse(client.sendDeepLink("https://www.example.com/?program=1"))
        }
        assertEquals(Volume(0, false), RemoteMediaClient(gone, "route").getVolume())
        var zapped: Boolean? = null
        // playLive reports through its callback, which has run with false by the time playLive
        // returns.
        RemoteMediaClient(gone, "route").playLive("c", 1) { zapped = it }
        assertEquals(false, zapped)
    }
}
