package app.analytics2;

import app.ui.units.w;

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

    public static ps.a_2<AnalyticsProvider> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once at class load from values(), so entries keep declaration order.
     */
    private static final /* synthetic */ ps.a_2 ENTRIES = w.q(values());
}
