/*
 * Selection callback for the age-restriction list. It records the chosen index in Compose state,
 * rebuilds every available list so that only the chosen position gets a false flag, saves the
 * rebuilt lists, refreshes the parental-control manager, and then publishes the saved
 * restriction's content rating to the second state. The steps run in that order because the rating
 * is read back only after saving.
 */
package app.settings;

import app.service.AgeRestrictionList;

import com.alrelio.raltetro.base.data.model.AgeRestriction;
import com.alrelio.raltetro.ui.settings.SettingsFragmentAgeRestriction;

import java.util.ArrayList;

import androidx.compose.runtime.MutableIntState;

public final class AgeRestrictionListListener implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final SettingsFragmentAgeRestriction activity;
    public final MutableIntState selectedIndexState;
    public final MutableIntState selectedRestrictionState;

    public AgeRestrictionListListener(SettingsFragmentAgeRestriction settingsFragmentAgeRestriction,
                                      MutableIntState indexState, MutableIntState ratingState) {
        this.activity = settingsFragmentAgeRestriction;
        this.selectedIndexState = indexState;
        this.selectedRestrictionState = ratingState;
    }

    @Override
    public final kotlin.Unit invoke(Integer p1) {
        int index = p1;
        // The loop reads selectedIndexState.getIntValue(), not index, to pick the entry.
        this.selectedIndexState.setIntValue(index);
        AgeRestrictionList ageRestrictionManager = this.activity.getAgeRestrictionManager();
        Iterable availableLists = this.activity.getAvailableListsCopy();
        // Sizes the list from the source collection when its size is known, otherwise from a
        // default of 10.
        ArrayList currentMutable = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(availableLists, 10));
        int position = 0;
        for (Object o : availableLists) {
            int nextPosition = position + 1;
            // Guards against position wrapping past Integer.MAX_VALUE into negative numbers while
            // counting.
            if (position < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // With four lists and index 2, the flags come out true, true, false, true; the 15 is
            // passed through to copyDefault as given.
            currentMutable.add(AgeRestriction.copyDefault((AgeRestriction) o, this.selectedIndexState.getIntValue() != position,
                    15));
            position = nextPosition;
        }
        // Saving first lets refresh and getRestriction below see the new selection.
        ageRestrictionManager.save(currentMutable);
        this.activity.getPcManager().refresh();
        AgeRestriction currentSelected = this.activity.getAgeRestrictionManager().getRestriction();
        // Falls back to 0 when no restriction is stored after the save.
        int selected = currentSelected != null ? currentSelected.getContentRating() : 0;
        this.selectedRestrictionState.setIntValue(selected);
        return kotlin.Unit.INSTANCE;
    }
}
