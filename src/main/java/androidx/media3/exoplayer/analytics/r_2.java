/*
 * Sends a preference change to one of two BaseSettingsFragment handlers, chosen by the mode code
 * in a. The fragment is always in b, and the type of c depends on the mode.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.util.ListenerSet;
import androidx.preference.DropDownPreference;
import androidx.preference.Preference;



import app.settings.BaseSettingsFragment;


import java.util.HashMap;
import java.util.Map;
import java.util.Set;



public final class r_2 implements Preference.OnPreferenceChangeListener {
    public final int a;
    public final Object b;
    public final Object c;

    public r_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }


    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Mode 3 reads c as a DropDownPreference for onDropDownChanged. Every other value reads c
        // as a Context for onContextPreferenceChanged, so a wrongly paired constructor call fails
        // with a ClassCastException.
        switch (this.a) {
            case 3:
                return BaseSettingsFragment.onDropDownChanged((BaseSettingsFragment) this.b, (DropDownPreference) this.c, preference, newValue);
            default:
                return BaseSettingsFragment.onContextPreferenceChanged((BaseSettingsFragment) this.b, (Context) this.c, preference, newValue);
        }
    }


}
