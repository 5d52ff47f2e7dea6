package api

/**
 * The Retrofit service that the app's dispatcher builds on "<url>/v8/<token>/"; the first commit
 * declares and calls none of its requests.
 */
interface RemoteService
