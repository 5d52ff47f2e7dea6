/*
 * Turns launcher and system broadcasts into TV media work, run in a GlobalScope coroutine so
 * onReceive returns at once. Boot, time-change and initialize-programs broadcasts each call
 * TvMediaSynchronizer.sync. Program broadcasts carry a program id. The companion helpers find the
 * BaseProgram with that id, load the saved TvMediaMetadata whose key is the program's contentId,
 * pass it through the caller's lambda and store the result with addItem. Lookups run only on API
 * 26 or later, and only when the intent's extras are present.
 */
package com.alrelio.tv

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.startup.AppInitializer
import androidx.tvprovider.media.tv.BaseProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.TvContractCompat.ACTION_INITIALIZE_PROGRAMS
import androidx.tvprovider.media.tv.TvContractCompat.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT
import androidx.tvprovider.media.tv.TvContractCompat.ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED
import androidx.tvprovider.media.tv.TvContractCompat.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED
import com.alrelio.raltetro.base.TimberInitializer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.resources5.TvChannelManager
import app.resources5.TvMediaMetadata
import java.util.Date

@SuppressLint("RestrictedApi")
class TvLauncherReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Makes sure TimberInitializer has run before any work is logged, because a broadcast can
        // be the first thing that starts the process.
        AppInitializer.getInstance(context).initializeComponent(TimberInitializer::class.java)
        // The coroutine is not tied to the receiver, so the work can still be running after
        // onReceive has returned.
        GlobalScope.launch {
            when (intent.action) {
                Intent.ACTION_BOOT_COMPLETED -> {
                    TvMediaSynchronizer.sync(context)
                }
                ACTION_INITIALIZE_PROGRAMS -> {
                    TvMediaSynchronizer.sync(context)
                }
                Intent.ACTION_TIME_CHANGED -> {
                    TvMediaSynchronizer.sync(context)
                }
                // If the intent has no extras the id is null and nothing happens. If the extras
                // lack the key, getLong returns 0, which matches only a program whose id is 0.
                ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT -> {
                    updatePreviewProgram(
                        this@TvLauncherReceiver,
                        context,
                        intent.extras?.getLong(TvContractCompat.EXTRA_PREVIEW_PROGRAM_ID)
                    ) {
                        val media = it.media
                        // Non-episodes and season-5 episodes get the current time as
                        // lastAccessedAt. An Episode with season 3, for example, comes back
                        // unchanged.
                        if (media !is TvMediaMetadata.Episode || media.season == 5) {
                            it.copy(lastAccessedAt = Date().time)
                        } else {
                            it
                        }
                    }
                }
                ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED -> {
                    updateWatchNextProgram(
                        context,
                        intent.extras?.getLong(TvContractCompat.EXTRA_WATCH_NEXT_PROGRAM_ID)
                    ) {
                        // Removing a watch-next program from browsing marks its saved media as
                        // unwatched again.
                        it.copy(lastAccessedAt = TvMediaMetadata.UNWATCHED)
                    }
                }

                ACTION_PREVIEW_PROGRAM_BROWSABLE_DISABLED -> {
                    updatePreviewProgram(
                        this@TvLauncherReceiver,
                        context,
                        intent.extras?.getLong(TvContractCompat.EXTRA_PREVIEW_PROGRAM_ID)
                    ) {
                        // Same reset as for watch-next, but the id is looked up through
                        // updatePreviewProgram, so a watch-next program with that id also matches.
                        it.copy(lastAccessedAt = TvMediaMetadata.UNWATCHED)
                    }
                }
                else -> {}
            }
        }
    }

    companion object {

        // Looks the program up among preview programs first, then among watch-next programs.
        @JvmStatic
        fun updatePreviewProgram(
            receiver: TvLauncherReceiver,
            context: Context,
            programId: Long?,
            media: (TvMediaMetadata) -> TvMediaMetadata
        ) {
            // A null id or an API level below 26 skips the lookup entirely.
            if (programId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Preview programs are searched before watch-next programs, so if both have the
                // same id the preview program wins. If neither matches, the value is null.
                val previewProgram =
                    TvChannelManager.queryPreviewPrograms(context, null)
                        .firstOrNull { it.id == programId }
                        ?: TvChannelManager.queryWatchNextPrograms(context)
                            .firstOrNull { it.id == programId }
                updateSavedMedia(context, previewProgram, media)
            }
        }

        // Looks the program up among watch-next programs only.
        private fun updateWatchNextProgram(
            context: Context,
            programId: Long?,
            media: (TvMediaMetadata) -> TvMediaMetadata
        ) {
            if (programId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A missing match passes null on, and updateSavedMedia then writes nothing.
                updateSavedMedia(context, TvChannelManager.queryWatchNextPrograms(context).firstOrNull { it.id == programId }, media)
            }
        }

        /**
         * Writes only when a program was found and an item is stored under its contentId. The
         * lambda gets the stored item, and its return value is what addItem receives.
         */
        private fun updateSavedMedia(
            context: Context,
            program: BaseProgram?,
            media: (TvMediaMetadata) -> TvMediaMetadata
        ) {
            val database = TvMediaDatabase.factory.getInstance(context)
            val savedMedia = program?.let {
                val factory = database.collectionDao
                factory.findItemByKey(it.contentId)
            }
            if (savedMedia != null) {
                database.collectionDao.addItem(media(savedMedia))
            }
        }
    }
}
