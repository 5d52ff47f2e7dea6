/*
 * Picks the minimum age for games: a stored game level, or a stored PIN age restriction with a
 * non-zero minimum age, yields minimumAgeOf(ages); otherwise 0.
 */
package app.service

import android.content.Context
import com.alrelio.raltetro.base.data.model.AgeRestriction

class GameRestriction(
    private val manager: ParentalControlManager, context: Context, builder: AgeRestriction.Builder
) : AgeRestrictionList(context, "game_restriction_key", builder) {
    // Without a stored game level, the stored age restriction decides whether games are restricted.
    override fun getMinimumAge(): Int {
        return if (preferencesLazy.value.preferences.contains(key)) {
            AgeRestrictionList.minimumAgeOf(ages)
        } else if (manager.ageRestriction.run { preferencesLazy.value.preferences.contains(key) } &&
            manager.ageRestriction.restriction.let { it?.minimumAge != 0 } ) {
            AgeRestrictionList.minimumAgeOf(ages)
        } else {
            0
        }
    }
}
