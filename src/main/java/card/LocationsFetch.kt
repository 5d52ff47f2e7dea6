/*
 * Fetches a location for each feed item in parallel on the IO dispatcher and returns the
 * successful results, sorted with a comparator built from their ids. Failed items are logged and
 * dropped. Any other failure yields an empty list, but cancellation is rethrown.
 */
package card

import app.network.Result
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import purchase.IssuePurchase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.events.Logger2 as Logger

class LocationsFetch(private val locations: List<FeedItemLocationAll>) {

    suspend operator fun invoke() = try {
        withContext(Dispatchers.IO) {
            locations
                .map { loc ->
                    async {
                        // An item with a null id, or one for which AppRouter.getStatus returns
                        // null, becomes an error result instead of a fetch.
                        loc.id?.let { assetId ->
                            AppRouter.getStatus(loc)
                                ?.fetchLocation(assetId)
                                ?: Result.Error(Exception("Unknown provider for $assetId"))
                        }
                            ?: Result.Error(Exception("assetId is null"))
                    }
                }
                .awaitAll()
                .mapIndexed { ix, res ->
                    when (res) {
                        is Result.Success<*> -> res.getOrNull()
                        else -> {
                            // awaitAll keeps the order of the input deferreds, so ix still points
                            // at the matching entry in locations for the log message.
                            Logger.warn(
                                res.exceptionOrNull(),
                                "Failed to retrieve location of ${locations[ix].id}"
                            );
                            // Failed entries become null here, and mapNotNull drops them along
                            // with any successful result that carries null.
                            null
                        }
                    }
                }
                .mapNotNull { it }
                .let { l ->
                    // sort the locations by an ordering built from their ids
                    l.map { loc -> loc.id }.order()
                        .let { order -> l.sortedWith(order) }
                }
        }
    } catch (ce: CancellationException) {
        // The generic catch below would otherwise swallow coroutine cancellation and return a
        // list.
        throw ce;
    } catch (e: Exception) {
        // Any failure that is not a cancellation is logged and turned into an empty list,
        // including one thrown while sorting.
        Logger.error(e, "Failed to retrieve locations");
        emptyList()
    }
}

/** Orders locations by the position of their ids in this list. */
@Suppress("UNCHECKED_CAST")
private fun List<String?>.order(): Comparator<Location> =
    FunctionComparator(IssuePurchase(0, this)) as Comparator<Location>
