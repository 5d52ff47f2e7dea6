/*
 * Exposes one stored object through two callback interfaces, where the int type picks the
 * preference-click behaviour and test reads the object as an update task.
 */
package app.callbacks;


import android.content.Context;

import androidx.preference.Preference;

import app.personaldata.PersonalDataUpdateTask;


import io.reactivex.rxjava3.functions.Predicate;



import java.net.HttpURLConnection;



import app.settings3.SettingsFragment;

import app.settings.BaseSettingsFragment;



/**
 * Each method casts object to its own type; type picks the branch in onPreferenceClick.
 */
public final class DelegatingCallback implements Predicate, Preference.OnPreferenceClickListener {

    public final int type;

    public final Object object;

    public DelegatingCallback(final int type, final Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // Type 10 treats object as a Context for the debug dialog. Any other value treats it as a
        // Fragment and pops its parent back stack at once, returning whether anything was popped.
        switch (type) {
            case 10:
                return BaseSettingsFragment.showDebugDialog(((Context) object), preference);
            default:
                return ((androidx.fragment.app.Fragment) object).getParentFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public boolean test(final Object o) {
        final PersonalDataUpdateTask task = ((PersonalDataUpdateTask) object);
        // The argument is ignored. The predicate passes only when the task's index equals HTTP 409
        // (conflict) or HTTP 412 (precondition failed).
        return task.index == HttpURLConnection.HTTP_CONFLICT || task.index ==HttpURLConnection.HTTP_PRECON_FAILED;
    }
}
