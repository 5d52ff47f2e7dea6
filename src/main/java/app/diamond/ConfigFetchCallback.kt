/*
 * Receives the result of the configuration fetch started by AppConfigRepository.fetchConfig. A
 * body is handed to setResponse and then written back to preferences as JSON with a synchronous
 * commit, so the next start restores it. When serialization fails the cached entry is removed
 * instead. Completion reports null to the caller's handler and an error reports the throwable, so
 * the handler hears of the end once either way.
 */
package app.diamond

import androidx.core.content.edit
import app.events.Logger2 as Logger
import app.startup.ConfigErrorHandler
import com.alrelio.raltetro.configuration.network.AppConfigurationResponse
import retrofit2.Response

internal class ConfigFetchCallback(
    private val owner: AppConfigRepository,
    private val baseUrl: String,
    private val callback: ConfigErrorHandler,
) : io.reactivex.rxjava3.core.Observer<Response<AppConfigurationResponse>> {
    override fun onComplete() {
        callback(null)
    }

    override fun onSubscribe(d: io.reactivex.rxjava3.disposables.Disposable) {
    }

    override fun onNext(t: Response<AppConfigurationResponse>) {
        // A response without a body leaves the current configuration and its cache as they are.
        val data = t.body() ?: return
        owner.setResponse(data)
        val json = try {
            owner.response?.let { owner.moshiHolder.value.adapter(AppConfigurationResponse::class.java).toJson(it) }
        } catch (e: Exception) {
            Logger.warn(e)
            null
        }
        owner.getPrefs().preferences.edit(commit = true) {
            if (json == null)
                remove(KEY_DATA2)
            else
                putString(KEY_DATA2, json)
        }
    }

    override fun onError(e: Throwable) {
        Logger.error(e, "onError() called on $baseUrl")
        callback(e)
    }
}
