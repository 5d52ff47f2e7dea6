package com.alrelio.raltetro.ui.home.tv

import com.alrelio.tvguide.EpgActivityTV
import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class VodHubTvTest {
    /**
     * The remote's VOD key in the programme guide sends the VOD intent, which opens the VOD
     * hub (the hub key that device management names) with its sections' tiles, the first one focused; the key again closes it.
     */
    @Test
    fun vodKeyOpensTheVodHubAndClosesIt() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap tv_guide")
            val vod = host.act("key PROG_BLUE")
            assertTrue(vod, host.current() is VodActivityTV)
            for (text in listOf("Films", "The Harbour", "Meadow Tales", "Series", "Coast Guard")) assertTrue(text, vod.contains(text))
            assertTrue(vod, !vod.contains("On now"))
            // the hub opens with the focus on its first row's first tile
            assertTrue(host.textOf(host.current().window.decorView.findFocus()).contains("The Harbour"))
            host.act("key PROG_BLUE")
            assertTrue(host.current() is EpgActivityTV)
        } finally {
            backend.stop()
        }
    }
}
