package app.filtering

/**
 * Which list the item filtering screen edits: the excluded audio languages, or the age limit of
 * programmes or of games. FilteringItemsActivityTV passes it on by name.
 */
enum class FilteringType { EXCLUDED_LANGUAGE, RESTRICTION_BY_AGE, GAME_RESTRICTION }
