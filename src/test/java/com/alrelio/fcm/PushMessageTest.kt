package com.alrelio.fcm

import android.app.Notification
import app.card.CardFragment
import app.common.PushTokenHolder
import com.alrelio.raltetro.ui.card.CardActivity
import host.PlayServices
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The token plug-in hands the device's messaging token on at start; a push message with a
 * notification channel shows its notification (one without is dropped), and tapping it opens the
 * card of the message's deeplink.
 */
@RunWith(StartApp.Runner::class)
class PushMessageTest {
    @Test
    fun messageShowsANotificationWhoseTapOpensItsCard() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")

            host.act("push title=Tonight body=The Harbour at nine deeplinkUrl={website}/?program=alrelio/harbour")
            assertTrue(PlayServices.shown().isEmpty()) // no channel: the service drops it
            host.act("push title=Tonight body=The Harbour at nine channel=news deeplinkUrl={website}/?program=alrelio/harbour")
            host.act("push title=New film body=Comet Summer is out channel=news deeplinkUrl={website}/?program=alrelio/comet")
            val shown = PlayServices.shown().single() // one notification id: the latest replaces the earlier
            assertEquals("Comet Summer is out", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

            host.act("notification New film")
            val card = host.current() as CardActivity
            val item = card.supportFragmentManager.fragments.filterIsInstance<CardFragment>().single().feedItem
            assertEquals("program://alrelio/comet", item.id)
            assertTrue(PlayServices.shown().isEmpty()) // it cancels itself once tapped: the shade no longer holds it
            assertEquals(PlayServices.TOKEN, PushTokenHolder.token) // obtained by the plug-in at start
        } finally {
            backend.stop()
        }
    }
}
