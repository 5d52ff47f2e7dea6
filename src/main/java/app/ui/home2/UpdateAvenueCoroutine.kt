/*
 * Suspends while AppRouter syncs the lists related to the fragment's item.
 */
package app.ui.home2

import app.service.AppRouter

internal suspend fun BrowseFragment.updateAvenueCoroutine() {
    AppRouter.syncRelatedLists(item)
}
