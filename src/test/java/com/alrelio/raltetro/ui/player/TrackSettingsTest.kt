package com.alrelio.raltetro.ui.player

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.MainApplication
import app.personaldata.settle
import com.alrelio.raltetro.R
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On the phone player the track settings list the stream's audio languages and its subtitles, and the
 * user's choice switches the player's audio track.
 */
@RunWith(StartApp.Runner::class)
class TrackSettingsTest {
    @Test
    fun chosenAudioLanguageIsPlayed() {
        val host = StartApp()
        val backend = host.start()
        try {
            val home = host.login("alice", "alice-pass").lines().map { it.trim() }
            val onOne = home[home.indexOf("On now") + 1]
            host.act("tap $onOne") // the tiles' introduction
            host.act("tap $onOne") // the tile's actions
            host.act("tap Watch live")
            val player = host.current() as PlayerActivity2
            val engine = MainApplication.instance.playerViewModel.player
            settle(8_000) { engine.state == 5 }
            assertEquals("en", engine.getSelectedAudioTrack()?.language) // the device's language

            // The user taps the video, if the controls hid, to show them with the player's menu.
            if (!player.findViewById<View>(R.id.tracks).isShown) host.act("tap player_view_container")
            val tracks = host.act("tap Audio")
            assertTrue(tracks, listOf("Audio", "English", "French", "Subtitles", "German").all { tracks.contains(it) })
            host.act("tap French")
            settle { engine.getSelectedAudioTrack()?.language == "fr" }
            assertEquals("fr", engine.getSelectedAudioTrack()?.language)
            // opened again, the panel marks the track in use
            host.act("tap OK")
            if (!player.findViewById<View>(R.id.tracks).isShown) host.act("tap player_view_container")
            host.act("tap Audio")
            val panel = (player.supportFragmentManager.fragments.last() as DialogFragment).dialog!!.findViewById<RecyclerView>(R.id.recycler_view_main)
            val checked = (0 until panel.childCount).map { panel.getChildAt(it) }.filter { it.findViewById<View>(R.id.checked_image_view) != null }
                .associate { it.findViewById<TextView>(R.id.name).text.toString() to (it.findViewById<ImageView>(R.id.checked_image_view).drawable.current is GradientDrawable) }
            assertEquals(true, checked["French"]) // its check shows
            assertEquals(false, checked["English"])
            // the device turned while the panel shows: the player comes back with the panel
            player.recreate()
            host.act("wait")
            assertTrue(host.current() is PlayerActivity2)
        } finally {
            backend.stop()
        }
    }
}
