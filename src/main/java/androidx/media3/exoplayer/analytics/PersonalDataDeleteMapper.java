/*
 * Holds two objects and a mode code for three callback roles. As an Rx Function it maps a Retrofit
 * Response to the string in c on success, or records the HTTP status on the cache task in b and
 * throws. As a change listener it forwards to one of two BaseSettingsFragment handlers chosen by
 * a. As a click listener it ignores a and forwards b and c. The caller must build it with objects
 * that fit the role it is used in, since every method casts b and c differently.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import app.net.converter.PlatformApiHelper;


import app.settings.BaseSettingsFragment;


import java.util.Map;

import personaldata2.PersonalDataCacheTask;

import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

import com.squareup.moshi.Moshi;

public final class PersonalDataDeleteMapper implements Function, Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int a;
    public final Object b;
    public final Object c;

    public PersonalDataDeleteMapper(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Object apply(Object obj) throws Exception {
        PersonalDataCacheTask personalDataCacheTask = (PersonalDataCacheTask) this.b;
        String str = (String) this.c;
        Response httpResponse2 = (Response) obj;
        // isSuccessful is true only for status codes 200 to 299. For example, a 404 response
        // stores 404 in httpStatus and the thrown exception ends the Rx stream with an error
        // instead of emitting the string.
        if (httpResponse2.raw().isSuccessful()) {
            return str;
        }
        // The status is written before throwing, so code that later reads the task can see why the
        // request failed.
        personalDataCacheTask.httpStatus = httpResponse2.raw().code();
        Moshi moshi = PlatformApiHelper.Companion.getMoshi();
        throw PlatformApiHelper.PlatformApiUtils.INSTANCE.toException(httpResponse2);
    }





    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Mode 5 reads b as the fragment and c as a Context. Any other value reads b as the switch
        // and c as the fragment, which is the reverse of where mode 5 keeps the fragment.
        switch (this.a) {
            case 5:
                return BaseSettingsFragment.onContextSettingChanged((BaseSettingsFragment) this.b, (Context) this.c, preference, newValue);
            default:
                return BaseSettingsFragment.onSwitchSettingChanged((SwitchPreference) this.b, (BaseSettingsFragment) this.c, preference, newValue);
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public boolean onPreferenceClick(Preference preference) {
        return BaseSettingsFragment.onSettingClicked((Preference) this.b, (BaseSettingsFragment) this.c, preference);
    }



}
