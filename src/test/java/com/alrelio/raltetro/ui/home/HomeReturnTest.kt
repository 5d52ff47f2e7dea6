package com.alrelio.raltetro.ui.home

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The phone's home: catch-up tiles give their showing's length; back from the TV guide shows the home as it was; its Home tab shows the home again. */
@RunWith(StartApp.Runner::class)
class HomeReturnTest {
    @Test
    fun catchUpLengthsShowAndTheHomeKeepsItsSectionsAfterTheGuide() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("carol", "carol-pass")
            val tv = host.act("tap TV")
            assertTrue(tv, tv.contains("Catch up") && Regex("(Toon Parade|Let's Build|Bedtime Story)\\s+(30|25|15) min").containsMatchIn(tv))
            assertTrue(tv, !Regex("(?m)^\\s*0 min").containsMatchIn(tv)) // no tile without its length ("1 h 0 min" is an hour)
            host.act("tap tv_guide")
            val back = host.act("back")
            assertTrue(back, back.contains("Channels") && back.contains("Stub One") && back.contains("Catch up"))
            val home = host.act("tap Home#1") // the hub's Home tab, above the bottom navigation's Home
            assertTrue(home, home.contains("On now") && !home.contains("Catch up"))
        } finally {
            backend.stop()
        }
    }
}
