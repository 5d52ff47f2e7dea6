/*
 * Sends string messages to an event hub endpoint through Retrofit and OkHttp, signing each batch
 * with a shared access signature built from keyName and keyValue. sendEvents fetches the collector
 * id lazily and caches it in collectorId. It wraps every message with the same user properties and
 * reports the outcome as a Boolean, logging errors instead of throwing them.
 */
package com.alrelio.datacollection.ntg

import android.os.Build
import android.util.Base64
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.concurrent.CancellationException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import app.network.HttpError
import app.network.Result
import retrofit2.Retrofit
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

class EventHubClient(
    client: OkHttpClient,
    val hubName: String,
    val resourceUri: String,
    val timeOffset: Long,
    val keyName: String,
    val keyValue: String,
    val clientName: String,
    val appVersion: String,
    val device: String,
    val deviceType: String
) {

    var collectorId: String? = null

    internal val api: EventHubApi

    init {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.client(client)
        // Retrofit.Builder needs a base URL, but both API methods pass an absolute URL, which
        // Retrofit uses in its place.
        retrofitBuilder.baseUrl("https://www.google.com/")

        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        retrofitBuilder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshiBuilder.build()))

        api = retrofitBuilder.build().create(EventHubApi::class.java)
    }

    suspend fun fetchCollectorId(): Result<NtgCollectorIdResponse> {
        // hubName serves as the full URL of the collector id request.
        val call = api.getCollectorId(hubName)
        return try {
            call.execute().let {
                // Only the first value of each header name is kept.
                val headers = it.raw().headers.toMultimap().mapValues { it.value.firstOrNull() }
                if (it.isSuccessful) {
                    // A successful response with no body is treated as an error.
                    val body = it.body() ?: return Result.Error(Exception("body is empty"))
                    Result.Success(body, it.code(), headers)
                } else {
                    Result.Error(HttpError(it.raw().request.url.toString(), it.code(), it.message(), it.errorBody(), headers))
                }
            }
        } catch (ex: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming a Result.Error.
            throw ex
        } catch (ex: Throwable) {
            Result.Error(ex)
        }
    }

    suspend fun sendEvents(messages: List<String>): Boolean {
        // A failed fetch leaves collectorId null, so the next call tries again. Until a fetch
        // succeeds, every send returns false.
        if (collectorId == null) {
            collectorId = fetchCollectorId().getOrNull()?.collectorId
        }
        val collectorId = collectorId ?: return false

        // Expiry is in epoch seconds shifted by timeOffset. For example, 1,700,000,000,000 ms with
        // an offset of 3600 gives se=1700003600.
        val expiry = "${(System.currentTimeMillis() / 1000) + timeOffset}"
        val sas = try {
            val stringToSign = "${URLEncoder.encode(resourceUri, "UTF-8")}\n$expiry"
            val keySpec = SecretKeySpec(keyValue.toByteArray(StandardCharsets.UTF_8), "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(keySpec)
            // Base64.DEFAULT wraps its output with line breaks, which are stripped so the
            // signature fits in one header value.
            val signature = String(
                Base64.encode(mac.doFinal(stringToSign.toByteArray()), Base64.DEFAULT),
                StandardCharsets.UTF_8
            ).replace("\n", "")

            "SharedAccessSignature sr=${URLEncoder.encode(resourceUri, "UTF-8")}" +
                    "&sig=${URLEncoder.encode(signature, "UTF-8")}" +
                    "&se=${expiry}&skn=$keyName"
        } catch (ignore: Exception) {
            // Any failure while signing makes sendEvents return false without sending.
            null
        } ?: return false

        // Every message gets the same properties, including the OS release version.
        val list = messages.map { body ->
            EventHubMessage(body, UserProperties(collectorId, clientName, device, deviceType, appVersion, Build.VERSION.RELEASE))
        }

        val call = api.sendMessages(resourceUri, sas, list)
        val response = try {
            call.execute().let {
                val headers = it.raw().headers.toMultimap().mapValues { it.value.firstOrNull() }
                if (it.isSuccessful) {
                    Result.Success(it.body(), it.code(), headers)
                } else {
                    Result.Error(HttpError(it.raw().request.url.toString(), it.code(), it.message(), it.errorBody(), headers))
                }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Result.Error(ex)
        }

        // Only failures are logged, with the exception taken from the HTTP error or the caught
        // Throwable.
        if (response is Result.Error) {
            timber.log.Timber.Forest.e(response.exception, "NtgEventHub failure")
        }

        return response is Result.Success<*>
    }
}
