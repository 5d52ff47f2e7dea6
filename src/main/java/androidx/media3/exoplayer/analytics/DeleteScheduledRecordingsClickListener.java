/*
 * Handles a settings click in one of two ways, chosen by the mode code in a, with b and c read as
 * different types in each branch. Mode 2 hands b as the clicked-on preference and c as the
 * fragment to BaseSettingsFragment.onPreferenceClicked and returns its answer. Any other mode
 * treats b as the host activity and c as the settings fragment, starts the scheduled-recordings
 * deletion coroutine and then pops the fragment's parent back stack.
 */
package androidx.media3.exoplayer.analytics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.ListenerSet;
import androidx.preference.Preference;

import app.settings.BaseSettingsFragment;

import app.settings3.DeleteScheduledRecordingsCoroutineKt;
import app.settings3.SettingsFragment;

import kotlinx.coroutines.BuildersKt;

public final class DeleteScheduledRecordingsClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Selects the branch in onPreferenceClick; only the value 2 is tested, and every other value
     * takes the deletion path.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public DeleteScheduledRecordingsClickListener(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        switch (this.a) {
            case 2:
                return BaseSettingsFragment.onPreferenceClicked((Preference) this.b, (BaseSettingsFragment) this.c, preference);
            default:
                // The casts must match what the constructor was given for this mode, or a
                // ClassCastException is thrown at click time.
                FragmentActivity u_2Var = (FragmentActivity) this.b;
                androidx.fragment.app.Fragment settingsFragment = (androidx.fragment.app.Fragment) this.c;
                // The coroutine runs in the activity's lifecycle scope, so popping the fragment
                // right after does not cancel it, but destroying the activity does.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(u_2Var), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeleteScheduledRecordingsCoroutineKt.deleteScheduledRecordingsCoroutine(settingsFragment, u_2Var, continuation));
                // The click result comes from popping the parent fragment manager, not from the
                // deletion. The launch does not wait for the coroutine.
                return settingsFragment.getParentFragmentManager().popBackStackImmediate();
        }
    }
}
