package access

import app.net.converter.PlatformApiHelper
import app.service.ParentalControlManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.createItemContext
import host.StartApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The age thresholds that the parental check applies with the age limit chosen in the settings (the app starts once a process). */
@RunWith(StartApp.Runner::class)
class ParentalRatingRulesTest {
    private fun film(age: Int, adult: Boolean) = PlatformApiHelper.moshi.adapter(FeedItem::class.java).fromJson(
        """{"id":"program://f$age","parentalGuidance":{"minimumAge":$age,"adult":$adult},"locations":[{"id":"svod://f$age","duration":"PT1H"}]}""")!!
            .createItemContext(null)

    /** A rating at or over the limit in force is held back, one under it is not; adult content always is, even for all audiences. */
    @Test
    fun ratingAtOrOverTheLimitIsBlocked() {
        val backend = StartApp().start()
        try {
            val context = RuntimeEnvironment.getApplication()
            val ages = ParentalControlManager.getInstance(context).ageRestriction
            ages.save(ages.items.map { it.copy(selected = it.age != 12) })
            assertTrue(film(12, false).isBlockedByParentalRating(context))
            assertTrue(film(16, false).isBlockedByRatingThreshold(context))
            assertFalse(film(10, false).isBlockedByParentalRating(context))
            ages.save(ages.items.map { it.copy(selected = it.age != 0) })
            assertFalse(film(16, false).isBlockedByParentalRating(context))
            assertTrue(film(18, true).isBlockedByParentalRating(context))
        } finally {
            backend.stop()
        }
    }
}
