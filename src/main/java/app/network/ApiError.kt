package app.network

/**
 * An error the back end reported: an HTTP failure, or the error body that came with it.
 */
interface ApiError
