package app.state

/**
 * The two flags kept for a saved entry.
 */
data class EntryState(val primaryFlag: Boolean, val secondaryFlag: Boolean)
