package app.analytics

interface TitleLoader {
    /**
     * Suspends until the title is ready, then resumes with it.
     */
    suspend fun load(): TitleInfo?
}
