/*
 * Sends a preference change to BaseSettingsFragment.onSwitchChangedWithContext, passing a as the
 * fragment, b as the switch and c as the Context, together with the changed preference and its new
 * value.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import app.settings.BaseSettingsFragment;

public final class m0_2 implements Preference.OnPreferenceChangeListener {
    public final Object a;
    public final Object b;
    public final Object c;

    public m0_2(Object obj, Object obj2, Object obj3) {
        this.a = obj;
        this.b = obj2;
        this.c = obj3;
    }


    @Override 
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The handler's boolean is passed straight back. Under the preference library's contract,
        // true lets the new value be stored and false rejects it.
        return BaseSettingsFragment.onSwitchChangedWithContext((BaseSettingsFragment) this.a, (SwitchPreference) this.b, (Context) this.c, preference, newValue);
    }

}
