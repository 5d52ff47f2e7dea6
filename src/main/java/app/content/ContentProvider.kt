package app.content

/**
 * A source of content locations (the platform's location repository).
 */
interface ContentProvider
