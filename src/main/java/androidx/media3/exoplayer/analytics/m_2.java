/*
 * Sends a preference change to BaseSettingsFragment.onSwitchChanged, passing c as the switch and b
 * as the fragment, then the changed preference and its new value.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Intent;

import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;


import app.settings.BaseSettingsFragment;



import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;


public final class m_2 implements Preference.OnPreferenceChangeListener {
    public final int a;
    public final Object b;
    public final Object c;

    public m_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }



    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The arguments go in the order c, then b, not in the order they are stored, so the
        // constructor must receive the fragment second and the switch third.
        return BaseSettingsFragment.onSwitchChanged((SwitchPreference) this.c, (BaseSettingsFragment) this.b, preference, newValue);
    }

}
