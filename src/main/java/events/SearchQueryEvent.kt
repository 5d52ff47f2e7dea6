package events

/**
 * Bus event carrying a search query; null clears it.
 */
data class SearchQueryEvent(val query: String?)
