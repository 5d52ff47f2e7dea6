/*
 * Loads one program card for a feed item and passes it to the callback. Callers set feedItem and
 * either endpoint or cardKey before buildObservable runs. buildObservable turns missing inputs or
 * request-building failures into error streams, fetches through ProgramCardService with retries,
 * and maps the response with ProgramCardExtractor. A card goes to onProgramSelected, and a failure
 * is logged and reported through onFeedError.
 */
package app.feed5

import app.events.Logger2 as Logger
import app.net.converter.PlatformApiHelper
import app.retry.RetryMapper
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.ProgramCard
import com.alrelio.raltetro.programcard.network.ProgramCardResponse
import interactors.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import programcard.ProgramCardService
import retrofit2.Response

class ProgramCardLoader(val callback: FeedCallbacks) : Interactor<ProgramCard>(2) {
    var cardKey: String? = null
    var feedItem: FeedItem? = null
    var endpoint: PlatformApiEndpoint? = null

    override fun buildObservable(): Observable<ProgramCard> {
        // Copies the mutable fields into locals so they smart-cast to non-null and stay fixed for
        // this build even if the fields change later.
        val feedItem = this.feedItem
        val cardKey = this.cardKey
        val endpoint = this.endpoint
        // Labeled returns from run make every failed check an error observable instead of a thrown
        // exception, so failures reach subscribers as stream errors.
        val source: Observable<Response<ProgramCardResponse>> = run {
            if (feedItem == null) {
                return@run Observable.error(Exception("FeedItem is null"))
            }
            val assetId = feedItem.id
                    ?: return@run Observable.error(Exception("AssetId is null"))
            val params = mutableMapOf<String, Any?>(
                    "assetId" to assetId,
                    "currentFeedItem" to feedItem
            )
            val request = try {
                // A set endpoint takes precedence, and cardKey is required and added to params
                // only when endpoint is null.
                if (endpoint == null) {
                    if (cardKey == null) {
                        return@run Observable.error(Exception("Card key is null"))
                    }
                    params["key"] = cardKey
                    ProgramCardService.createRequest("program_card_with_key", params)
                } else {
                    PlatformApiHelper.PlatformApiUtils.buildRequest(endpoint, params, false)
                }
            } catch (e: Exception) {
                return@run Observable.error(e)
            }
            val url = request.url
                    ?: return@run Observable.error(Exception("Built URL is null"))
            ProgramCardService.api.fetchProgramCard(url, request.headers)
        }
        // retryWhen sits before map, so only fetch errors are retried and extractor failures are
        // not.
        return source
                .retryWhen(RetryMapper.DefaultRetryMapper())
                .map(ProgramCardExtractor.instance)
    }

    override fun onNext(value: ProgramCard) {
        callback.onProgramSelected(value)
    }

    /**
     * Reads feedItem at error time, and if it is null the failure is only logged.
     */
    override fun onError(throwable: Throwable) {
        val item = feedItem
        Logger.error(throwable, "Failed to retrieve program card of ${item?.id}")
        if (item != null) {
            callback.onFeedError(item, throwable)
        }
    }

    override fun onComplete() {
    }

    /**
     * Stateless mapper shared through the companion instance, and the private constructor stops it
     * being built elsewhere.
     */
    class ProgramCardExtractor private constructor() : Function<Response<ProgramCardResponse>, ProgramCard> {
        override fun apply(response: Response<ProgramCardResponse>): ProgramCard {
            // A non-success status, a null body or a null result each throw the exception built
            // from the response, and only a present result is prepared and returned.
            if (response.isSuccessful) {
                val programCardResponse: ProgramCardResponse? = response.body()
                if (programCardResponse == null) {
                    throw PlatformApiHelper.PlatformApiUtils.toException(response)
                }

                val programCard: ProgramCard? = programCardResponse.result
                if (programCard == null) {
                    throw PlatformApiHelper.PlatformApiUtils.toException(response)
                }

                programCard.prepare()
                return programCard
            }
            throw PlatformApiHelper.PlatformApiUtils.toException(response)
        }

        companion object {
            val instance: ProgramCardExtractor = ProgramCardExtractor()
        }
    }
}
