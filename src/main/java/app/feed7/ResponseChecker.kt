package app.feed7

import retrofit2.Response

/**
 * Given to vr.b_2 alongside the request built in loadItemsForIds.
 */
object ResponseChecker : io.reactivex.rxjava3.functions.Consumer<Response<*>> {
    override fun accept(it: Response<*>) {
        // Only requires a non-null response; nothing else is done with it.
    }
}
