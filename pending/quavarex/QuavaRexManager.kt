package quavarex

import app.personaldata.sync.RequestCache

/**
 * The playing history ("QuavaRex"): playing statuses by content id, in a personal-data store that
 * the server's history replaces on each sync.
 */
object QuavaRexManager {
    @JvmField
    val cache = RequestCache()

    @JvmStatic
    fun getInstance(): QuavaRexManager = this
}
