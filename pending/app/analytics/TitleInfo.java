package app.analytics;

import kotlin.Pair;

import java.util.List;

public interface TitleInfo {
    /**
     * Ordered parameter-value pairs that together make up the reported title.
     */
    List<Pair<Analytics.AnalyticsParameter, String>> getTitleParts();

    Analytics.AnalyticsCategory getMode();
}
