package app.filtering

import com.alrelio.raltetro.base.data.model.Channel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Keeps the channels that match, off the main thread, and hands the result to the callback on the
 * main thread. Disposing it drops a result that has not arrived yet.
 */
class FilterTask(
    private val channels: List<Channel>,
    private val matches: (Channel) -> Boolean,
    private val callback: FilterCallback,
) : Disposable {
    private var running: Disposable? = null

    fun execute() {
        running = Single.fromCallable { channels.filter(matches) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onFilteringFinished, callback::onFilteringFailed)
    }

    override fun dispose() {
        running?.dispose()
    }

    override fun isDisposed(): Boolean = running?.isDisposed ?: false
}
