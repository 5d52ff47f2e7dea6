package com.alrelio.netbox.remotemediaclient

/** What the box is showing, as its current-content info names it. */
enum class PlaybackType { APP, TIMESHIFT, LIVE }

/** Told whether the box took the request. */
typealias PlayLiveCallback = (Boolean) -> Unit

typealias PrepareCallback = (Boolean) -> Unit
