package search

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 17 (phone): the home hub's search field opens the search; three letters find the stand-in's programmes by title. */
@RunWith(StartApp.Runner::class)
class SearchTest {
    @Test
    fun typedQueryFindsTheProgramme() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("alice", "alice-pass")
            host.act("tap search_view")
            assertTrue(host.act("tap search_src_text").contains("Type at least three letters"))
            val results = host.act("type harb")
            assertTrue(results, results.contains("The Harbour") && !results.contains("Comet Summer"))
        } finally {
            backend.stop()
        }
    }
}
