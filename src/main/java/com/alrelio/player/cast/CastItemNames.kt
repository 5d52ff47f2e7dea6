package com.alrelio.player.cast

import com.alrelio.player.common.Player2

/*
 * The names under which the cast player reads the item it is given; the item (Player2.DrmInfo)
 * holds the same values under these.
 */

/** "live", "trailer" or "vod". */
internal val Player2.DrmInfo.streamType get() = type

internal val Player2.DrmInfo.protectionSystem get() = drmType

internal val Player2.DrmInfo.vuDrmToken get() = drmToken

internal val Player2.DrmInfo.Program.uris get() = images

internal val Player2.DrmInfo.Program.sectionStartAbsoluteTime get() = startTime

internal val Player2.DrmInfo.Program.sectionDuration get() = duration

internal val Player2.DrmInfo.Program.startMarginDuration get() = startMargin

internal val Player2.DrmInfo.Program.endMarginDuration get() = endMargin

/** An external subtitle file: its URL is its content id, its language its label. */
internal val Player2.DrmInfo.EmbeddedTrack.id get() = url

internal val Player2.DrmInfo.EmbeddedTrack.label get() = language

/** Captions are the forced subtitles. */
internal val Player2.DrmInfo.EmbeddedTrack.forced get() = captions

/** The item last given to setDataSource. */
internal val PlayerCast.dataSource get() = currentMediaItem
