/*
 * Filters a fixed channel list with a predicate on an Rx pipeline and reports the matches to a
 * callback. buildObservable yields one list, onNext hands it to the listener's onLoaded and
 * onError forwards failures.
 */
package app.callback

import com.alrelio.raltetro.base.data.model.Channel
import interactors.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class FilteredListObserver(
    private val items: ArrayList<Channel>,
    private val predicate: Predicate<Channel>,
    private val listener: ContentCallback
) : Interactor<List<Channel>>(2) {
    /**
     * Nothing to do here, because the single result already arrived in onNext.
     */
    override fun onComplete() {}
    override fun buildObservable(): Observable<List<Channel>> {
        // Emits the list once, flattens it into single items and collects the matching ones.
        return Observable.just(items)
            .flatMapIterable(ListIdentityMapper)
            .filter(predicate)
            .toList()
            .toObservable()
    }

    /**
     * If no channel matches, toList still emits, so the listener gets an empty list.
     */
    override fun onNext(value: List<Channel>) {
        listener.onLoaded(value)
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }

    /**
     * The identity mapping lets flatMapIterable walk the list.
     */
    object ListIdentityMapper : Function<List<Channel>, List<Channel>> {
        override fun apply(channels: List<Channel>): List<Channel> {
            return channels
        }
    }
}
