package app.metadata

import com.alrelio.raltetro.base.data.model.MetadataProgram

/**
 * Loads the metadata of one item: the cached copy when there is one, else from the item's
 * authority; null when neither has it.
 */
class SingleFetch(private val source: MetadataSource) {
    suspend fun fetch(): MetadataProgram? = MetadataInteractor.getMetadata(source)
}

/** The metadata of one item, as [SingleFetch] loads it. */
suspend fun singleFetch(source: MetadataSource): MetadataProgram? = SingleFetch(source).fetch()
