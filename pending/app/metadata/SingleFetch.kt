package app.metadata

import com.alrelio.raltetro.base.data.model.MetadataProgram

/**
 * Loads the metadata of one item: the cached copy when there is one, else from the item's
 * authority; null when neither has it.
 */
class SingleFetch(private val source: MetadataSource) {
    suspend fun fetch(): MetadataProgram? = MetadataInteractor.getMetadata(source)
}
