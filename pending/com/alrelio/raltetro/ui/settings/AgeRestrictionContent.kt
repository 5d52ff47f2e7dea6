package com.alrelio.raltetro.ui.settings

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.LocalContext
import access.AgeSelector
import app.resources.StringIds
import app.settings.AgeRestrictionListListener
import com.google.android.gms.internal.cast_tv.a2_2

class AgeRestrictionContent(
    private val fragment: SettingsFragmentAgeRestriction,
    private val selectedAge: MutableIntState,
    private val ageLimit: MutableIntState
) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, i: Int) {
        // The body is skipped only when the low two bits of i equal 2 and the composer allows
        // skipping.
        if ((i and 3) != 2 || !composer.skipping) {
            val description = fragment.description
            val availableListsCopy = fragment.availableListsCopy
            val ages = ArrayList<Int>()
            for (ageRestriction in availableListsCopy) {
                ages.add(ageRestriction.age)
            }
            val age = selectedAge.intValue
            // A limit of 0 uses its own message with no number in it.
            val info = if (ageLimit.intValue == 0) {
                // Each branch has its own replaceable group, so switching between them replaces
                // the group instead of reusing the other branch's slots.
                composer.startReplaceableGroup(-1186220412)
                val stringResource = a2_2.s(StringIds.s_age_restriction_info_zero, composer)
                composer.endReplaceableGroup()
                stringResource
            } else {
                composer.startReplaceableGroup(654474638)
                val string = ((composer.consume(LocalContext) as Context).getString(StringIds.s_age_restriction_info, Integer.valueOf(ageLimit.intValue)))
                composer.endReplaceableGroup()
                string
            }
            composer.startReplaceableGroup(-1746271574)
            // The listener is rebuilt only when fragment changes or nothing is remembered yet; new
            // selectedAge or ageLimit objects alone do not rebuild it.
            val changed = composer.changed(fragment)
            var rememberedValue = composer.rememberedValue()
            if (changed || rememberedValue == Composer.Companion.Empty) {
                rememberedValue = AgeRestrictionListListener(fragment, selectedAge, ageLimit)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            AgeSelector(null, description, ages, info, age, rememberedValue as (Int) -> Unit, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
