/*
 * Reads hub and config answers with PlatformApiHelper.moshi, whose adapters pick a Widget subtype
 * by kind, a feed model by provider and a click action class by action. Known values map to
 * classes such as Section, PlatformApiEndpoint and the WidgetConfig click types. An unknown widget
 * kind falls back to UnknownWidget and an unknown click action to OnItemClickGeneric, while an
 * unknown feed provider is refused.
 */
package com.alrelio.raltetro.home.network

import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.UnknownWidget
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.base.data.model.WidgetConfig
import com.alrelio.raltetro.base.network.ServiceResponse
import com.alrelio.raltetro.withStub
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Hubs ("avenues") and the default click configuration, read with the app's Moshi (its widget, click and feed polymorphism). */
class HubJsonTest {
    private val moshi = PlatformApiHelper.moshi

    @Test
    fun readsTheHubsSectionsFeedsAndClicks() {
        val avenues = moshi.adapter(AvenuesResponse::class.java).fromJson(withStub { get("/api/hub?key=home") })!!.result!!
        assertEquals(listOf("home", "tv", "vod"), avenues.map { it.id })
        assertEquals(listOf(true, false, false), avenues.map { it.isMain })
        val live = avenues[0].widgets!!.filterIsInstance<Section>()[0] // after the search field
        assertEquals("On now", live.titles!![0].value)
        // The section's feed model is read as a PlatformApiEndpoint, whose uri keeps the
        // placeholder that the single param fills.
        val feed = live.feedModel as PlatformApiEndpoint
        assertTrue(feed.uri!!.contains("/api/feed?kind=live&channels={channelList}") && feed.isAuthNeeded)
        assertEquals("channelList", feed.params.single().value!!.op)
        assertTrue(live.widgetConfig!!.onItemClick is WidgetConfig.OnItemClickPlayer) // the On-now rail plays its tiles
    }

    @Test
    fun readsTheDefaultClickConfiguration() {
        // ServiceResponse is generic, so its adapter needs the parameterized type; the raw class
        // would not tell Moshi to read ConfigResponse.
        val type = Types.newParameterizedType(ServiceResponse::class.java, ConfigResponse::class.java)
        val config = moshi.adapter<ServiceResponse<ConfigResponse>>(type).fromJson(withStub { get("/api/config?key=default") })!!.result!!
        assertEquals(WidgetConfig.OnItemClickCard("card", WidgetConfig.OnItemClickParamsCard("default")), config.actions!!.onItemClick)
    }

    @Test
    fun unknownWidgetKindsAndClickActionsFallBack() {
        // Neither carousel3d nor share names a known type, yet both are read instead of throwing.
        val widget = moshi.adapter(Widget::class.java).fromJson("""{"kind":"carousel3d","id":"w1","widgetConfig":{"onItemClick":{"action":"share","params":{"to":"x"}}}}""")!!
        assertEquals("w1", (widget as UnknownWidget).id)
        val click = widget.widgetConfig!!.onItemClick as WidgetConfig.OnItemClickGeneric
        assertEquals("share" to mapOf("to" to "x"), click.action to click.params)
    }

    @Test(expected = JsonDataException::class)
    fun refusesASectionWhoseFeedProviderIsUnknown() {
        // Unlike widgets and clicks, an unknown provider has no fallback, so the read throws.
        moshi.adapter(Section::class.java).fromJson("""{"kind":"sectionList","model":{"provider":"Rss","uri":"https://x"}}""")
    }
}
