/*
 * Mirrors app media collections onto Android TV home-screen preview channels and keeps the Watch
 * Next row tidy, all through the TV provider's content resolver. publishCollection creates or
 * updates one channel per collection, matched by internalProviderId equal to the collection ID. It
 * then writes one preview program per metadata item, matching programs by contentId. The query
 * helpers read whole tables and filter in memory; the remove methods find a row that way and
 * delete it by URI. The four mutating methods are @Synchronized on this object, so they never run
 * at the same time as each other.
 */
package app.resources5

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import app.events.Logger2
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram

@SuppressLint("RestrictedApi")
object TvChannelManager {

    /**
     * Returns every Watch Next row in cursor order. An IllegalArgumentException from the provider
     * is logged, and the rows collected before it are returned, usually none.
     */
    fun queryWatchNextPrograms(context: Context): ArrayList<WatchNextProgram> {
        val programs = arrayListOf<WatchNextProgram>()

        try {
            val cursor = context.contentResolver.query(TvContractCompat.WatchNextPrograms.CONTENT_URI, WatchNextProgram.PROJECTION, null, null, null)
            // moveToFirst is false for an empty result, so a null or empty cursor gives an empty
            // list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    programs += WatchNextProgram.fromCursor(cursor)
                } while (cursor.moveToNext())
            }
            cursor?.close()
        } catch (e: IllegalArgumentException) {
            Logger2.error(e, "Error retrieving Watch Next programs")
        }

        return programs
    }

    /**
     * With channelId null, every preview program is returned. Otherwise rows are filtered after
     * being read, so the whole table is scanned either way.
     */
    fun queryPreviewPrograms(context: Context, channelId: Long? = null): ArrayList<PreviewProgram> {
        val programs = arrayListOf<PreviewProgram>()

        try {
            val cursor = context.contentResolver.query(TvContractCompat.PreviewPrograms.CONTENT_URI, PreviewProgram.PROJECTION, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val program = PreviewProgram.fromCursor(cursor)
                    if (channelId == null || program.channelId == channelId) {
                        programs += program
                    }
                } while (cursor.moveToNext())
            }
            cursor?.close()
        } catch (e: IllegalArgumentException) {
            Logger2.error(e, "Error retrieving preview programs")
        }

        return programs
    }

    @Synchronized
    fun removeChannel(context: Context, collection: TvMediaCollection) {
        // Channels are matched by internalProviderId, which publishCollection sets to the
        // collection ID.
        val channel = PreviewChannelHelper(context).allChannels.firstOrNull {
            it.internalProviderId == collection.id
        }
        // A missing channel is only logged, and the delete block below is skipped.
        if (channel == null) {
            Logger2.warn("No channel with ID ${collection.id}")
        }

        channel?.let {
            context.contentResolver.delete(TvContract.buildChannelUri(channel.id), null, null)
            // Remove the programs of the channel as well
            val previewUri = TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                .appendQueryParameter("channel", channel.id.toString())
                .build()
            context.contentResolver.delete(previewUri, null, null)
        }
    }

    @Synchronized
    fun removeFromWatchNext(context: Context, metadata: TvMediaMetadata) {
        // Watch Next rows are matched by contentId equal to the metadata ID. If several match,
        // only the first is removed.
        val program = queryWatchNextPrograms(context).firstOrNull {
            it.contentId == metadata.id
        }
        if (program == null) {
            Logger2.warn("No program found in Watch Next with content ID ${metadata.id}")
        }

        program?.let {
            val programUri = ContentUris.withAppendedId(TvContractCompat.WatchNextPrograms.CONTENT_URI, program.id)
            val deleted = context.contentResolver.delete(programUri, null, null)
            // A single-row URI should delete exactly one row; any other count is logged, not
            // thrown.
            if (deleted != 1) {
                Logger2.warn("Content failed to be removed from watch next (delete count $deleted)")
            }
        }
    }

    @Synchronized
    fun removeProgram(context: Context, metadata: TvMediaMetadata) {
        val program = queryPreviewPrograms(context)
            .firstOrNull {
                it.contentId == metadata.id
            }
        if (program == null) {
            Logger2.warn("No program found with content ID ${metadata.id}")
        }

        program?.let {
            // Below API O nothing is deleted, even when a matching program exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val programUri = ContentUris.withAppendedId(TvContractCompat.PreviewPrograms.CONTENT_URI, program.id)
                context.contentResolver.delete(programUri, null, null)
            }
        }
    }

    @Synchronized
    fun publishCollection(
        context: Context,
        collection: TvMediaCollection,
        metadataList: List<TvMediaMetadata>
    ) {
        // This host is used both for the channel deep link and for each program's intent URI.
        val websiteHost = context.getString(StringResources.website_host)
        // If channels cannot be read, the collection is treated as new and a fresh channel is
        // published below.
        val currentChannels = try {
            PreviewChannelHelper(context).allChannels
        } catch (iae: IllegalArgumentException) {
            Logger2.error(iae, "Error retrieving channels")
            emptyList()
        }

        // existingProgram decides whether this helper updates a stored row or inserts a new one.
        fun addProgram(
            channelId: Long,
            metadata: TvMediaMetadata,
            existingProgram: PreviewProgram?
        ) {
            // Building from the existing program starts from its stored values, which the setters
            // below then override.
            val programBuilder = when (existingProgram) {
                null -> PreviewProgram.Builder()
                else -> PreviewProgram.Builder(existingProgram)
            }

            val programUri = Uri.Builder()
                .scheme("https")
                .authority(websiteHost)
                .path("/")
                .apply {
                    when (metadata.programType) {
                        TvContract.PreviewPrograms.TYPE_TV_SERIES -> {
                            appendQueryParameter("series", metadata.id)
                        }

                        else -> {
                            appendQueryParameter("program", metadata.id)
                        }
                    }
                    appendQueryParameter("internalDeepLink", "true")
                    metadata.locationChannelId?.let {
                        appendQueryParameter("internalChannelId", it)
                    }
                    metadata.locationKind?.let {
                        appendQueryParameter("internalKind", it)
                    }
                }.build()

            // Metadata values go in first. Channel ID and intent URI are set afterwards, so they
            // win over anything putContentValues set for them.
            metadata.putContentValues(programBuilder)

            programBuilder.setChannelId(
                channelId
            )
            programBuilder.setIntentUri(
                programUri
            )

            val program = programBuilder.build()

            try {
                // Existing programs are updated in place by row ID; new ones are inserted directly
                // through the content resolver.
                existingProgram?.let { existingProgram ->
                    PreviewChannelHelper(context).updatePreviewProgram(existingProgram.id, program)
                } ?: run {
                    // Inserts happen only on API O and above. A SecurityException from the insert
                    // is swallowed, so that program is simply absent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            val programUri = context.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, program.toContentValues())
                            ContentUris.parseId(programUri)
                        } catch (se: SecurityException) {
                        }
                    }
                }
            } catch (iae: IllegalArgumentException) {
                // Failures are logged per program, so one bad item does not stop the loop over
                // metadataList.
                Logger2.error(iae, "Unable to add program: $program")
            }
        }

        val artUri = collection.artUri
            ?: with(context.resources) {
                val channelDrawableId = DrawableIds.ic_channel
                Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(getResourcePackageName(channelDrawableId))
                    .appendPath(getResourceTypeName(channelDrawableId))
                    .appendPath(getResourceEntryName(channelDrawableId)).build()
            }

        val deepLinkUri = Uri.Builder()
            .scheme("https")
            .authority(websiteHost)
            .appendPath("channel")
            .appendPath(collection.id)
            .build()

        val currentChannel = currentChannels.firstOrNull {
            it.internalProviderId == collection.id
        }

        // As with programs, an existing channel is rebuilt from its stored values, so fields not
        // set here keep their values on update.
        val channelBuilder = when (currentChannel) {
            null -> PreviewChannel.Builder()
            else -> PreviewChannel.Builder(currentChannel)
        }
        channelBuilder.setInternalProviderId(collection.id)
        channelBuilder.setLogo(artUri)
        channelBuilder.setAppLinkIntentUri(deepLinkUri)
        channelBuilder.setDisplayName(collection.title.toString())
        channelBuilder.setDescription(collection.description?.toString())
        val channel = channelBuilder.build()

        // An existing channel has all its programs deleted before its update. The later query
        // therefore normally finds none for it, and each item is inserted fresh. For a new
        // channel, publishChannel returns the ID.
        val channelId = currentChannel?.let { current ->
            // Remove existing programs in channel
            val previewUri = TvContractCompat.PreviewPrograms.CONTENT_URI.buildUpon()
                .appendQueryParameter("channel", current.id.toString())
                .build()
            context.contentResolver.delete(previewUri, null, null)

            PreviewChannelHelper(context).updatePreviewChannel(current.id, channel)
            current.id
        } ?: run {
            try {
                PreviewChannelHelper(context).publishChannel(channel)
            } catch (t: Throwable) {
                Logger2.error(t, "Unable to publish channel")
                // This return leaves publishCollection entirely, so no programs are written when
                // the channel cannot be published.
                return
            }
        }

        // Set new channel as browsable if not other already set.
        if (currentChannels.none { it.isBrowsable }) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // currentChannels is the snapshot taken before publishing, so the new channel
                // itself is never counted in this check.
                TvContract.requestChannelBrowsable(context, channelId)
            }
        }

        // Sync programs for channel
        val currentPrograms = queryPreviewPrograms(context, channelId)

        // Programs are written in metadataList order. An item whose ID matches an existing
        // program's contentId is updated; any other item is inserted.
        for (metadata in metadataList) {
            val existingProgram = currentPrograms.firstOrNull {
                it.contentId == metadata.id
            }

            addProgram(channelId, metadata, existingProgram)
        }
    }
}
