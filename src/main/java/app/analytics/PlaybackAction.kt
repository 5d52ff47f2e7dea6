/*
 * Describes one playback launch as a user_action analytics event. Its parameter list is built on
 * first read by LazySupplier kind 0 and is then reused.
 */
package app.analytics

import app.analytics.Analytics.AnalyticsCategory
import app.analytics.Analytics.AnalyticsParameter

class PlaybackAction(val player: String?, val channel: String?, val title: String?, val type: String?, val playbackType: String?) : TitleInfo {

    override val mode: AnalyticsCategory
        get() = AnalyticsCategory.user_action

    private val titlePartsLazy = lazy(LazySupplier(0, this))

    @Suppress("UNCHECKED_CAST")
    override val titleParts: List<Pair<AnalyticsParameter, String?>>
        get() = titlePartsLazy.value as List<Pair<AnalyticsParameter, String?>>
}
