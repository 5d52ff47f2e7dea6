package app.personaldata.sync

/** Posted by [RequestCache.publish] when its entries change: a copy of the entries and the values waiting to be sent. */
data class StoreChanged(val entries: Map<*, *>, val pending: Map<*, *>)
