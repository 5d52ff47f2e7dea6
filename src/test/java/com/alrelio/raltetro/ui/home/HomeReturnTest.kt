package com.alrelio.raltetro.ui.home

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 11 (phone home): catch-up tiles give their showing's length; back from the TV guide shows
 * the home as it was; the account's personal sections load with its token (a film on its wish
 * list shows under "My list").
 */
@RunWith(StartApp.Runner::class)
class HomeReturnTest {
    @Test
    fun homeKeepsItsSectionsAfterTheGuideAndShowsLengthsAndPersonalSections() {
        val host = StartApp()
        val backend = host.start()
        try {
            backend.putPersonalData("carol", "wishlist", null, """{"wishlist":[{"id":"program://comet"}]}""")
            host.login("carol", "carol-pass")
            val tv = host.act("tap TV")
            assertTrue(tv, tv.contains("Catch up") && Regex("(Toon Parade|Let's Build|Bedtime Story)\\s+(30|25|15) min").containsMatchIn(tv))
            assertTrue(tv, !tv.contains(" 0 min"))
            host.act("tap Home")
            host.act("tap tv_guide")
            val back = host.act("back")
            assertTrue(back, back.contains("On now") && back.contains("The Harbour") && back.contains("Series"))
            val myList = host.act("tap My list")
            assertTrue(myList, myList.contains("Comet Summer"))
        } finally {
            backend.stop()
        }
    }
}
