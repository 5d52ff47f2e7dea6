package com.alrelio.raltetro.ui.player

import android.view.View
import app.core.MainApplication
import app.personaldata.settle
import app.resources11.ResourceIds
import host.StartApp
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The channel list: on a live channel the player's channel-list button shows the list of
 * channels with their programmes; a tap on another channel's tile plays that channel in the same player.
 */
@RunWith(StartApp.Runner::class)
class ChannelListZapTest {
    @Test
    fun aTileOfThePlayersChannelListPlaysItsChannel() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val onOne = home[home.indexOf("On now") + 1]
            val onTwo = home[home.indexOf("On now") + 3]
            host.act("tap $onOne") // a fresh install's first tap on a tile shows the tiles' long-press introduction
            host.act("tap $onOne")
            host.act("tap Watch live")
            val player = host.current() as PlayerActivity2
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }
            // The user taps the video, if the controls hid, then their channel-list button.
            if (!player.findViewById<View>(ResourceIds.player_control_channel_list).isShown) host.act("tap player_view_container")
            val list = host.act("tap player_control_channel_list").lines().map { it.trim() } // each channel's programme on now, then next
            assertTrue(list.toString(), list.contains("Now") && list.contains(onOne) && list.contains(onTwo))
            host.act("tap $onTwo")
            settle(8_000) { engine.state == 5 && engine.currentMediaItem!!.uri!!.contains("id=channel%3A%2F%2Falrelio%2Ftwo&") }
            assertSame(player, host.current())
            assertTrue(engine.currentMediaItem?.uri, engine.currentMediaItem!!.uri!!.contains("id=channel%3A%2F%2Falrelio%2Ftwo&"))
        } finally {
            backend.stop()
        }
    }
}
