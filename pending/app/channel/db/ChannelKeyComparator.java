package app.channel.db;

import kotlin.comparisons.ComparisonsKt;

import com.alrelio.raltetro.base.data.model.LanguageIsoOption;

import java.util.Comparator;

public final class ChannelKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Orders language options by their value field. Both arguments must be LanguageIsoOption
        // or the cast throws.
        return ComparisonsKt.compareValues(((LanguageIsoOption) a).getValue(), ((LanguageIsoOption) b).getValue());
    }
}
