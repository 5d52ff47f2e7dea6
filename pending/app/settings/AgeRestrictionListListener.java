package app.settings;

import app.service.AgeRestrictionList;

import com.alrelio.raltetro.base.data.model.AgeRestriction;
import com.alrelio.raltetro.ui.settings.SettingsFragmentAgeRestriction;

import java.util.ArrayList;

import t0.d1_2;

/**
 * Rebuilds the age-restriction list after a selection, then republishes the selected rating.
 */
public final class AgeRestrictionListListener implements kotlin.jvm.functions.Function1 {
    public final SettingsFragmentAgeRestriction activity;
    public final d1_2 selectedIndexState;
    public final d1_2 selectedRestrictionState;

    public AgeRestrictionListListener(SettingsFragmentAgeRestriction settingsFragmentAgeRestriction,
                                      d1_2 indexState, d1_2 ratingState) {
        this.activity = settingsFragmentAgeRestriction;
        this.selectedIndexState = indexState;
        this.selectedRestrictionState = ratingState;
    }

    @Override
    public final Object invoke(Object p1) {
        int index = (Integer) p1;
        // The loop reads selectedIndexState.d(), not index, to pick the entry.
        this.selectedIndexState.c(index);
        AgeRestrictionList ageRestrictionManager = this.activity.getAgeRestrictionManager();
        Iterable availableLists = this.activity.getAvailableListsCopy();
        ArrayList currentMutable = new ArrayList(is.o_2.O(availableLists, 10));
        int position = 0;
        for (Object o : availableLists) {
            int nextPosition = position + 1;
            // Reached only if the counter overflows past Integer.MAX_VALUE; throw null then raises
            // a NullPointerException.
            if (position < 0) {
                is.o_2.V();
                throw null;
            }
            // The second argument is false only for the entry at the selected position and true
            // for all others.
            currentMutable.add(AgeRestriction.copyDefault((AgeRestriction) o, this.selectedIndexState.d() != position,
                    15));
            position = nextPosition;
        }
        ageRestrictionManager.setAgeRestrictions(currentMutable);
        this.activity.getPcManager().refresh();
        // Read after setAgeRestrictions and refresh so it reflects the new list; no selection
        // yields rating 0.
        AgeRestriction currentSelected = this.activity.getAgeRestrictionManager().getSelectedRestriction();
        int selected = currentSelected != null ? currentSelected.contentRating : 0;
        this.selectedRestrictionState.c(selected);
        return kotlin.Unit.INSTANCE;
    }
}
