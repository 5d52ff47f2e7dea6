package access

import app.net.converter.PlatformApiHelper
import app.service.AppRouter
import app.service.ParentalControlManager
import com.alrelio.raltetro.base.network.FeedServiceResponse
import host.StartApp
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinCheckTest {
    /**
     * A film over the age limit, with no PIN yet, has one made (the code the service sends) and plays; then it
     * asks for the PIN before it plays: a wrong PIN is refused, the right one lets it play.
     */
    @Test
    fun restrictedFilmPlaysOnlyAfterTheRightPin() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            val manager = ParentalControlManager.getInstance(RuntimeEnvironment.getApplication())
            manager.ageRestriction.save(manager.ageRestriction.items.map { it.copy(selected = it.age != 12) })
            val films = PlatformApiHelper.moshi.adapter(FeedServiceResponse::class.java)
                .fromJson(URL(backend.baseUrl() + "/api/feed?kind=films").readText())!!.getFeedItems()!!
            var played = false
            // No PIN yet: the film asks for one to be made, with the code the service sends, and then plays.
            AppRouter.playProgram(host.current(), films.first { it.id == "program://alrelio/harbour" }, true) { played = true }
            host.act("tap Create a PIN code")
            host.act("tap Get a code")
            host.act("type " + Regex("code is (\\d{6})").findAll(host.act("mail alice")).last().groupValues[1]) // the code the service mailed
            host.act("type 2580")
            host.act("tap Validate")
            for (i in 0 until 4) if (!played) host.act("wait")
            assertTrue(played)
            played = false
            AppRouter.playProgram(host.current(), films.first { it.id == "program://alrelio/harbour" }, true) { played = true }
            host.act("wait")
            host.act("type 1111")
            assertTrue(PinScreens.composeText(host).contains("Wrong PIN code"))
            assertFalse(played)
            host.act("type 2580")
            assertTrue(played)
            assertTrue(PinScreens.composeText(host).isEmpty())
        } finally {
            backend.stop()
        }
    }
}
