/*
 * Minimum age behind the PIN: the stored restriction's minimum age, or minimumAgeOf(ages) when it
 * is null or 0.
 */
package app.service

import android.content.Context
import com.alrelio.raltetro.base.data.model.AgeRestriction

class PinRestriction(context: Context, key: String, builder: AgeRestriction.Builder) :
    AgeRestrictionList(context, key, builder) {

    override fun getMinimumAge(): Int {
        val minimumAge = restriction?.minimumAge
        return if (minimumAge != null && minimumAge != 0) {
            minimumAge
        } else AgeRestrictionList.minimumAgeOf(ages)
    }
}
