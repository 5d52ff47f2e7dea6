package app.channel.db;

import androidx.datastore.preferences.protobuf.m1_2;

import com.alrelio.raltetro.base.data.model.LanguageIsoOption;

import java.util.Comparator;

public final class ChannelKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Orders language options by their value field. Both arguments must be LanguageIsoOption
        // or the cast throws.
        return m1_2.t(((LanguageIsoOption) a).getValue(), ((LanguageIsoOption) b).getValue());
    }
}
