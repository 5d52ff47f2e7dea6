package androidx.core.content.res

/** Posted by the Cast receiver when the player's session state changes (kind 7): the same media-status re-send as the queue's update. */
typealias a_2 = androidx.fragment.app.d_2
