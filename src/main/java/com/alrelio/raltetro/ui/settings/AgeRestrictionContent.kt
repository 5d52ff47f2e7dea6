package com.alrelio.raltetro.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import access.AgeSelector
import com.alrelio.raltetro.R.string as StringIds
import app.settings.AgeRestrictionListListener

/**
 * The restriction screen's content: the fragment's levels with the one at [selectedIndex]
 * chosen, and a note on the age limit in [current].
 */
@Composable
fun AgeRestrictionContent(
    fragment: SettingsFragmentAgeRestriction,
    selectedIndex: MutableIntState,
    current: MutableIntState,
) {
    val ages = ArrayList<Int>()
    for (ageRestriction in fragment.availableListsCopy) {
        ages.add(ageRestriction.age)
    }
    // A limit of 0 uses its own message with no number in it.
    val info = if (current.intValue == 0) {
        stringResource(StringIds.s_age_restriction_info_zero)
    } else {
        LocalContext.current.getString(StringIds.s_age_restriction_info, current.intValue)
    }
    // The listener is rebuilt only when fragment changes; new selectedIndex or current objects
    // alone do not rebuild it.
    val onAgeSelected = remember(fragment) { AgeRestrictionListListener(fragment, selectedIndex, current) }
    AgeSelector(
        description = fragment.getDescription(),
        ageRatings = ages,
        info = info,
        selectedIndex = selectedIndex.intValue,
        onAgeSelected = onAgeSelected,
    )
}
