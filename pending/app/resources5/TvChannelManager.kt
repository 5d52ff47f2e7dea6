package app.resources5

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import app.logging.Logger2

@SuppressLint("RestrictedApi")
object TvChannelManager {

    /**
     * Returns an empty list when there is no cursor, no rows, or an IllegalArgumentException; that
     * error is logged, not rethrown.
     */
    fun queryWatchNextPrograms(context: Context): ArrayList<g6.k_2> {
        val programs = arrayListOf<g6.k_2>()

        try {
            val cursor = context.contentResolver.query(g6.i_2.a, g6.k_2.d, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    programs += g6.k_2.c(cursor)
                } while (cursor.moveToNext())
            }
            cursor?.close()
        } catch (e: IllegalArgumentException) {
            Logger2.error(e, "Error retrieving Watch Next programs")
        }

        return programs
    }

    /**
     * The channelId filter runs in memory after every row is read. A row without channel_id
     * compares as -1, so it matches only when channelId is -1.
     */
    fun queryPreviewPrograms(context: Context, channelId: Long? = null): ArrayList<g6.e_2> {
        val programs = arrayListOf<g6.e_2>()

        try {
            val cursor = context.contentResolver.query(g6.g_2.a, g6.e_2.d, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val program = g6.e_2.c(cursor)
                    if (channelId == null || program.a.getAsLong("channel_id") ?: -1L == channelId) {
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
        // Only the first channel whose internal_provider_id equals collection.id is removed; no
        // match is just logged.
        val channel = g6.d_2(context).c()!!.firstOrNull {
            it.a.getAsString("internal_provider_id") == collection.id
        }
        if (channel == null) {
            Logger2.warn("No channel with ID ${collection.id}")
        }

        channel?.let {
            context.contentResolver.delete(TvContract.buildChannelUri(channel.b()), null, null)
            // Remove the programs of the channel as well
            val previewUri = g6.g_2.a.buildUpon()
                .appendQueryParameter("channel", channel.b().toString())
                .build()
            // The channel's preview programs are deleted through the "channel" query parameter
            // after the channel row itself.
            context.contentResolver.delete(previewUri, null, null)
        }
    }

    @Synchronized
    fun removeFromWatchNext(context: Context, metadata: TvMediaMetadata) {
        val program = queryWatchNextPrograms(context).firstOrNull {
            it.a.getAsString("content_id") == metadata.contentId
        }
        if (program == null) {
            Logger2.warn("No program found in Watch Next with content ID ${metadata.contentId}")
        }

        program?.let {
            val programUri = ContentUris.withAppendedId(g6.i_2.a, program.a())
            val deleted = context.contentResolver.delete(programUri, null, null)
            // Exactly one row is expected; any other count is logged, never thrown.
            if (deleted != 1) {
                Logger2.warn("Content failed to be removed from watch next (delete count $deleted)")
            }
        }
    }

    @Synchronized
    fun removeProgram(context: Context, metadata: TvMediaMetadata) {
        val program = queryPreviewPrograms(context)
            .firstOrNull {
                it.a.getAsString("content_id") == metadata.contentId
            }
        if (program == null) {
            Logger2.warn("No program found with content ID ${metadata.contentId}")
        }

        program?.let {
            // Below API 26 (O) nothing is deleted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val programUri = ContentUris.withAppendedId(g6.g_2.a, program.a())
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
        val websiteHost = context.getString(StringResources.website_host)
        // If channels cannot be read, they are treated as none, so a new channel is inserted
        // below.
        val currentChannels = try {
            g6.d_2(context).c()!!
        } catch (iae: IllegalArgumentException) {
            Logger2.error(iae, "Error retrieving channels")
            emptyList()
        }

        fun addProgram(
            channelId: Long,
            metadata: TvMediaMetadata,
            existingProgram: g6.e_2?
        ) {
            // An existing program's values are copied, so columns not overwritten below are kept
            // on update.
            val programBuilder = when (existingProgram) {
                null -> g6.e_2.a_2()
                else -> g6.e_2.a_2(0).also { it.a = ContentValues(existingProgram.a) }
            }

            val programUri = Uri.Builder()
                .scheme("https")
                .authority(websiteHost)
                .path("/")
                .apply {
                    when (metadata.programType) {
                        TvContract.PreviewPrograms.TYPE_TV_SERIES -> {
                            appendQueryParameter("series", metadata.contentId)
                        }

                        else -> {
                            appendQueryParameter("program", metadata.contentId)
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

            metadata.putContentValues(programBuilder)

            // channel_id and intent_uri are put after putContentValues, so these values win over
            // any set by the metadata.
            programBuilder.a.put(
                TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId
            )
            programBuilder.a.put(
                TvContract.PreviewPrograms.COLUMN_INTENT_URI, programUri?.toString()
            )

            val program = g6.e_2().also {
                it.a = programBuilder.a
            }

            try {
                existingProgram?.let { existingProgram ->
                    g6.d_2(context).f(existingProgram.a(), program)
                } ?: run {
                    // Inserting happens only on API 26+; a SecurityException is swallowed and the
                    // program is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            val programUri = context.contentResolver.insert(g6.g_2.a, program.d())
                            ContentUris.parseId(programUri)
                        } catch (se: SecurityException) {
                        }
                    }
                }
            } catch (iae: IllegalArgumentException) {
                Logger2.error(iae, "Unable to add program: $program")
            }
        }

        val artUri = collection.artUri
            ?: with(context.resources) {
                val channelDrawableId = DrawableResources.ic_channel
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
            it.a.getAsString("internal_provider_id") == collection.id
        }

        val channelBuilder = when (currentChannel) {
            null -> g6.c_2.a_2()
            else -> g6.c_2.a_2(0).also { it.a = ContentValues(currentChannel.a) }
        }
        channelBuilder.a.put("internal_provider_id", collection.id)
        channelBuilder.b = artUri
        channelBuilder.a.put("app_link_intent_uri", deepLinkUri?.toString())
        channelBuilder.a.put("display_name", collection.title.toString())
        // description is removed when null so a value copied from the existing channel does not
        // stay.
        if (collection.description == null) {
            channelBuilder.a.remove("description")
        } else {
            channelBuilder.a.put("description", collection.description.toString())
        }
        val channel = channelBuilder.a()

        val channelId = currentChannel?.let { current ->
            // Remove existing programs in channel
            val previewUri = g6.g_2.a.buildUpon()
                .appendQueryParameter("channel", current.b().toString())
                .build()
            // All programs of an existing channel are deleted before the update, so the query
            // further down usually finds none and every program is inserted anew.
            context.contentResolver.delete(previewUri, null, null)

            g6.d_2(context).e(current.b(), channel)
            current.b()
        } ?: run {
            try {
                g6.d_2(context).d(channel)
            } catch (t: Throwable) {
                Logger2.error(t, "Unable to publish channel")
                // If inserting the channel fails, publishing stops here and no programs are added.
                return
            }
        }

        // Set new channel as browsable if not other already set.
        if (currentChannels.none { it.a.getAsInteger("browsable") == 1 }) {
            // Browsable is requested only if no channel read at the start had browsable = 1; a
            // newly inserted channel is not in that list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TvContract.requestChannelBrowsable(context, channelId)
            }
        }

        // Sync programs for channel
        val currentPrograms = queryPreviewPrograms(context, channelId)

        // Programs are matched by content_id; the first match is updated, otherwise a new one is
        // inserted.
        for (metadata in metadataList) {
            val existingProgram = currentPrograms.firstOrNull {
                it.a.getAsString("content_id") == metadata.contentId
            }

            addProgram(channelId, metadata, existingProgram)
        }
    }
}
