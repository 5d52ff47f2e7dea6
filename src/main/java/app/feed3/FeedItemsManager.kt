package app.feed3

import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import epg.channel.ChannelEpgInteractor
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit

/**
 * The programmes of a channel for today, loaded once per channel and handed to every callback that
 * waits for that channel (or for "all_channel"). A failed load is tried again on the next request.
 */
object FeedItemsManager {
    enum class RequestState { EPG_REQUEST_PENDING, EPG_REQUEST_OVER, EPG_REQUEST_ERROR }

    class Request(var state: RequestState, var items: List<FeedItem>)

    interface Callback {
        val channelId: String

        fun onSuccess(channelEpgId: String, items: List<FeedItem>)

        fun onError(channelEpgId: String, t: Throwable)
    }

    val requests = HashMap<String, Request>()
    val callbacks = ArrayList<Callback>()

    fun register(callback: Callback) {
        synchronized(callbacks) { callbacks.add(callback) }
    }

    fun unregister(callback: Callback) {
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    suspend fun fetchItems(channel: Channel): List<FeedItem> = suspendCancellableCoroutine { continuation ->
        val channelId = channel.id
        val loaded = synchronized(requests) { requests[channelId]?.takeIf { it.state == RequestState.EPG_REQUEST_OVER } }
        if (loaded != null) {
            continuation.resumeWith(Result.success(loaded.items))
            return@suspendCancellableCoroutine
        }
        val callback = EpgRequestCallback(continuation, channelId)
        continuation.invokeOnCancellation { unregister(callback) }
        var done: Request? = null
        val start = synchronized(requests) {
            val request = requests[channelId]
            // Registered under the lock of the state, so a load that ends meanwhile is either seen
            // here as over or hands its result to this callback.
            if (request?.state == RequestState.EPG_REQUEST_OVER) {
                done = request
                return@synchronized false
            }
            register(callback)
            if (request == null || request.state == RequestState.EPG_REQUEST_ERROR) {
                requests[channelId] = Request(RequestState.EPG_REQUEST_PENDING, emptyList())
                true
            } else {
                false
            }
        }
        done?.let { continuation.resumeWith(Result.success(it.items)) }
        if (start) {
            val dayMs = TimeUnit.HOURS.toMillis(24)
            val dayStart = ProgramDetailsFormatter.floorToMultiple(System.currentTimeMillis(), dayMs)
            ChannelEpgInteractor(EpgResultDispatcher()).apply {
                this.channel = channel
                startDate = dayStart
                endDate = dayStart + dayMs
            }.execute()
        }
    }
}
