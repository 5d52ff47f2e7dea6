/*
 * Suspends while AppRouter syncs the related lists for this fragment's feedItem.
 */
package app.card

import app.service.AppRouter

internal suspend inline fun CardFragment.refreshRelatedLists() {
    AppRouter.syncRelatedLists(feedItem)
}
