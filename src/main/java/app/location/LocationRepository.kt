/*
 * Fetches location, program or series metadata, and per-asset purchase data through a Retrofit
 * service built once when this object is first used. Each fetch method turns the asset id into a
 * RequestHelper with requestAsset, sends that request's headers and url through executeCall, and
 * then unwraps the nested result field of the response. Failures at any step come back as
 * Result.Error rather than being thrown, except coroutine cancellation, which is rethrown.
 * Recording locations come from NpvrRepository instead of this service.
 */
package app.location

import app.content.ContentProvider
import app.diamond.BearerAuthInterceptor
import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PerAssetLocation as MetadataPurchase
import com.alrelio.raltetro.base.data.model.PerAssetLocationServiceResponse
import com.alrelio.raltetro.base.network.LocationServiceResponse
import com.alrelio.raltetro.base.network.MetadataServiceResponse
import com.alrelio.raltetro.base.network.NtgError
import com.alrelio.raltetro.npvr.network.NpvrRepository
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse

object LocationRepository : PlatformApiHelper(), ContentProvider {
	private val retrofit: Retrofit
	private val api: LocationMetadataService

	init {
		val httpClientBuilder = HttpClientProvider.buildClient(true, true)
		// The interceptor is added before build(), so it runs on every call made through api.
		httpClientBuilder.interceptors().add(BearerAuthInterceptor())

		retrofit = clientBuilder
			.apply {
				client(httpClientBuilder.build())
				baseUrl("https://www.google.com/")
			}
			.build()

		api = retrofit.create(LocationMetadataService::class.java)
	}

	suspend fun fetchLocation(location: String): Result<Location> {
		val request = try {
			// The parsed kind picks the action name, and several kinds can share one: "est",
			// "vod", "svod" and "tvod" all use vod_metadata. An unknown kind throws, and the catch
			// below turns that into Result.Error.
			when (val kind = FeedItemLocationAll.TypeResolver.parseType(location)) {
				"app" -> requestAsset("app_metadata", location)
				"est", "vod", "svod", "tvod" -> requestAsset("vod_metadata", location)
				"game" -> requestAsset("game_metadata", location)
				"catchup" -> requestAsset("catchup_metadata", location)
				"scheduledevent" -> requestAsset("schedule_metadata", location)
				"channel" -> requestAsset("channels_metadata", location)
				"recording" -> return NpvrRepository.getRecordingLocation(location).let { recording ->
					val found = (recording as? Result.Success)?.data
					// A Success whose data is null becomes an Error. A non-null Success is rebuilt
					// with its code and headers kept, and an Error passes on its own exception.
					if (found != null) Result.Success(found, (recording as Result.Success).code, recording.headers) else Result.Error(recording.exceptionOrNull() ?: Exception("Location is null"))
				}
				else -> throw Exception("Unsupported kind $kind for location $location")
			}
		} catch (cx: CancellationException) {
			// Cancellation is rethrown so the coroutine is cancelled rather than getting a
			// Result.Error.
			throw cx
		} catch (e: Exception) {
			return Result.Error(e)
		}
		// A request with no url ends here, before any network call.
		val url = request.url ?: return Result.Error(Exception("Url is null"))
		val response: Result<LocationServiceResponse> = executeCall(api.getLocation(request.headers, url))
		return when (response) {
			is Result.Error -> Result.Error(response.exception)
			is Result.Success -> {
				// Null data or a null nested result.location both become an Error. The returned
				// Success has no code or headers.
				val data = response.data ?: return Result.Error(Exception("Response is null"))
				data.result?.location?.let {
					Result.Success(it)
				}
						?: Result.Error(Exception("Expected result field in response is null"))
			}
		}
	}

	suspend fun fetchMetadata(assetId: String): Result<MetadataProgram> {
		val request = try {
			// Only "program" and "series" are served; any other resolved kind becomes
			// Result.Error.
			when (val kind = FeedItem.UrlTypeResolver.resolveType(assetId)) {
				"program" -> requestAsset("program_metadata", assetId)
				"series" -> requestAsset("series_metadata", assetId)
				else -> throw Exception("Unsupported $kind for asset $assetId")
			}
		} catch (cx: CancellationException) {
			throw cx
		} catch (e: Exception) {
			return Result.Error(e)
		}
		val url = request.url ?: return Result.Error(Exception("Url is null"))
		val response: Result<MetadataServiceResponse> = executeCall(api.getMetadata(request.headers, url))
		return when (response) {
			is Result.Error -> Result.Error(response.exception)
			is Result.Success -> {
				val data = response.data ?: return Result.Error(Exception("Response is null"))
				data.result?.metadata?.let {
					Result.Success(it)
				}
						?: Result.Error(Exception("Expected result field in response is null"))
			}
		}
	}

	suspend fun fetchPurchase(assetId: String): Result<List<MetadataPurchase>> {
		val request = try {
			// The id's kind is not checked here; every id uses the same action.
			requestAsset("purchase_perasset", assetId)
		} catch (cx: CancellationException) {
			throw cx
		} catch (e: Exception) {
			return Result.Error(e)
		}
		val url = request.url ?: return Result.Error(Exception("Url is null"))
		val response: Result<PerAssetLocationServiceResponse> = executeCall(api.getPerAssetLocation(request.headers, url))
		return when (response) {
			is Result.Error -> Result.Error(response.exception)
			is Result.Success -> {
				val data = response.data ?: return Result.Error(Exception("Response is null"))
				// The result field itself is the list that is returned.
				data.result?.let {
					Result.Success(it)
				}
						?: Result.Error(Exception("Expected result field in response is null"))
			}
		}
	}

	/**
	 * A null assetId throws here; each fetch method calls this inside its try, so the caller gets
	 * Result.Error.
	 */
	fun requestAsset(action: String, assetId: String?): RequestHelper =
			createRequest(action, data = mutableMapOf(Pair("assetId", assetId
					?: throw Exception("assetId is null"))))

	/**
	 * Awaits [call] and wraps its outcome in a [Result]. For an HTTP error with a body,
	 * the body is parsed as an [NtgError] and attached to the [HttpError].
	 */
	private suspend inline fun <reified T : Any> executeCall(call: Call<T>): Result<T> {
		val result: Result<T> = try {
			val response = call.awaitResponse()
			val code = response.code()
			val headers = response.headers()
			if (response.isSuccessful) {
				val body = response.body()
				// Each header name keeps only its first value, so a header sent twice loses its
				// second value.
				val headerMap = headers.toMultimap().mapValues { it.value.first() }
				// A Void type accepts a missing body as success; any other type with a null body
				// becomes an Error.
				if (T::class == Void::class) {
					Result.Success(body, code, headerMap)
				} else if (body == null) {
					Result.Error(Exception("body is empty"))
				} else {
					Result.Success(body, code, headerMap)
				}
			} else {
				// A non-2xx response keeps its url, code, message, raw error body and headers
				// inside an HttpError.
				Result.Error(
						HttpError(
								response.raw().request.url.toString(),
								response.code(),
								response.message(),
								response.errorBody(),
								headers.toMultimap().mapValues { it.value.first() }
						)
				)
			}
		} catch (cx: CancellationException) {
			throw cx
		} catch (e: Throwable) {
			// Any other throwable, such as an I/O failure while awaiting, becomes Result.Error.
			Result.Error(e)
		}
		// For an HttpError with a body, that body is parsed with the retrofit instance built in
		// init. If parsing throws, relatedError is set to null instead of failing the call.
		if (result is Result.Error) {
			val error = result.exception
			if (error is HttpError) {
				error.relatedError = if (error.errorBody != null) {
					val converter = retrofit.responseBodyConverter<NtgError>(NtgError::class.java, arrayOf())
					try {
						converter.convert(error.errorBody as ResponseBody)
					} catch (t: Throwable) {
						null
					}
				} else {
					null
				}
			}
		}
		return result
	}
}
