package app.feed7

import retrofit2.Response as z_2

/**
 * Given to vr.b_2 alongside the request built in loadItemsForIds.
 */
object ResponseChecker : io.reactivex.rxjava3.functions.Consumer<z_2<*>> {
    override fun accept(it: z_2<*>) {
        // Only requires a non-null response; nothing else is done with it.
    }
}
