package quavarex

import app.personaldata.sync.RequestCache

/**
 * The playing history ("QuavaRex"): playing statuses by content id, in a personal-data store that
 * the server's history replaces on each sync.
 */
object QuavaRexManager {
    @JvmField
    val cache = RequestCache()

    /** The store of the statuses, as the bookmark action reads it. */
    val store: RequestCache get() = cache

    @JvmStatic
    fun getInstance(): QuavaRexManager = this
}
