package com.alrelio.player.exoplayer

import java.io.IOException

/** Data-source failures that carry a playback error code as their reason. */
object DataSourceErrors {
    open class ReasonedException(val reason: Int, message: String?) : IOException(message)
}
