package app.filtering

import com.alrelio.raltetro.base.data.model.Channel

/** Receives, on the main thread, the channels a FilterTask kept or the error it met. */
interface FilterCallback {
    fun onFilteringFinished(filteredChannels: List<Channel>)

    fun onFilteringFailed(t: Throwable)
}
