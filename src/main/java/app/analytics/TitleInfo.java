package app.analytics;

import hs.p_2;

import java.util.List;

public interface TitleInfo {
    /**
     * Ordered parameter-value pairs that together make up the reported title.
     */
    List<p_2<Analytics.AnalyticsParameter, String>> getTitleParts();

    Analytics.AnalyticsCategory getMode();
}
