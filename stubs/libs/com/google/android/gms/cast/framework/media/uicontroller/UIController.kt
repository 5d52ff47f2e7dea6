/*
 * Stand-in for the Google Cast SDK's UI controller base (com.google.android.gms.cast.framework
 * .media.uicontroller, play-services-cast-framework), which no registry here serves: a view binding
 * that follows a cast session's remote media client. Only the members the app calls.
 */
package com.google.android.gms.cast.framework.media.uicontroller

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

abstract class UIController {
    /** The media client of the connected session, null while none is connected. */
    var remoteMediaClient: RemoteMediaClient? = null
        protected set

    open fun onMediaStatusUpdated() {}

    open fun onSessionConnected(castSession: CastSession) {
        remoteMediaClient = castSession.remoteMediaClient
    }

    open fun onSessionEnded() {
        remoteMediaClient = null
    }
}
