package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.k_2
import retrofit2.Response as z_2

class FeedResponseMapper : io.reactivex.rxjava3.functions.Function<z_2<*>, List<FeedItem>> {
    override fun apply_2(response: z_2<*>): List<FeedItem> {
        // A null body or list yields an empty list; k_2.d runs only on a non-null list.
        return (response.b as vl.a_2?)?.a()?.also { k_2.d(it) } ?: emptyList()
    }
}
