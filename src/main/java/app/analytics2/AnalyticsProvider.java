/*
 * Defines the two analytics providers, each paired with a fixed string id that getId returns.
 * getEntries hands back one list, built once from values() when the class loads.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsProvider {
    // region enum entries

    GOOGLE_ANALYTICS("googleanalytics"),
    MEDIAMETRIE("mediametrie");

    // endregion

    private final String id;

    AnalyticsProvider(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public static EnumEntries<AnalyticsProvider> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values() in declaration order, so the list holds GOOGLE_ANALYTICS then
     * MEDIAMETRIE, and every getEntries call returns this same list.
     */
    private static final /* synthetic */ EnumEntries<AnalyticsProvider> ENTRIES = EnumEntriesKt.enumEntries(values());
}
