/*
 * Fetches program and live metadata for the presenter's feed item, keeps the chosen trailer URL on
 * the presenter, and tells the callback whether one was found.
 */
package card

import com.alrelio.raltetro.base.data.model.MetadataProgram
import kotlinx.coroutines.coroutineScope
import app.metadata.MetadataFetch
import card.ButtonsBarView2.ButtonsBarViewActions

suspend fun ButtonsBarPresenterImpl.refreshShowTrailerJob(callback: ButtonsBarViewActions) {
    val item = this.feedItem
    val type = this.feedItemType

    val (meta, liveMeta) = coroutineScope(MetadataFetch(item, type))

    this.playbackUrl = MetadataProgram.MetadataHelper.pickTrailerUrl(liveMeta, meta)

    callback.setRecordingActive(this.playbackUrl != null)
}
