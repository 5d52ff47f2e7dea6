package app.analytics

interface TitleInfo {
    /**
     * Ordered parameter-value pairs that together make up the reported title.
     */
    val titleParts: List<Pair<Analytics.AnalyticsParameter, String?>>

    val mode: Analytics.AnalyticsCategory
}
