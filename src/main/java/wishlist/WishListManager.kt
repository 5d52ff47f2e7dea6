package wishlist

import app.personaldata.sync.RequestCache
import com.alrelio.raltetro.base.data.model.WishProgram
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest
import com.alrelio.raltetro.wishlist.network.WishListRequest
import events.WishListChangedEvent
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The account's wish list: wished programs and series by id, in a personal-data store that the
 * server's list replaces on each sync and that each change sends back as list data.
 */
class WishListManager private constructor() {
    @JvmField
    val cache = RequestCache()
    val store: RequestCache get() = cache

    /** A wished entry matches by id and type, and by channel when both name one. */
    fun isInWishList(id: String?, type: String, serviceId: String?): Boolean {
        val program = cache.snapshot()[id] as WishProgram? ?: return false
        return program.type == type && (serviceId == null || program.service == null || program.service == serviceId)
    }

    /** Adds the entry when it is absent, else removes it, and sends the new list. True when added. */
    fun toggle(id: String, type: String, serviceId: String?): Boolean {
        val entries = cache.snapshot()
        val removed = entries.remove(id) as WishProgram?
        val program = removed ?: WishProgram(id, type, serviceId, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())).also { entries[id] = it }
        cache.replaceAll(entries)
        @Suppress("UNCHECKED_CAST")
        val programs = (entries.values as Collection<WishProgram>).toList()
        // The diff names the program with 0 when it is added and 1 when it is removed, as the merge after a conflict reads it.
        cache.fetch(WishListRequest(programs, mapOf<Any, Int>(program to if (removed == null) 0 else 1), PersonalDataRequest.TYPE_BLOB))
        EventBus.getDefault().post(WishListChangedEvent(id))
        return removed == null
    }

    companion object {
        private var instance: WishListManager? = null

        @JvmStatic
        fun getInstance(): WishListManager = instance ?: WishListManager().also { instance = it }
    }
}

fun wishListStore(): RequestCache = WishListManager.getInstance().store
