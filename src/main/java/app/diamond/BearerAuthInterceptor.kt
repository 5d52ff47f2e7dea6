/*
 * Retries a request once when the server answers 401 with a Bearer challenge. It matches the
 * WWW-Authenticate header against AuthUtils.realmPattern and rebuilds the request. Each cached
 * authenticator that accepts the challenge's second group adds its credentials. Every other
 * response is returned untouched.
 */
package app.diamond

import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

class BearerAuthInterceptor(
) : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val originalRequest = chain.request()
		val originalResponse = chain.proceed(originalRequest)
		if (originalResponse.code != HttpURLConnection.HTTP_UNAUTHORIZED)
			return originalResponse
		val authHeader = originalResponse.header("WWW-Authenticate") ?: ""
		val matcher = AuthUtils.realmPattern.matcher(authHeader)
		val groupCount = matcher.groupCount()
		if (!matcher.matches() || groupCount < 2 || matcher.group(1) != "Bearer")
			return originalResponse
		// The first response is closed before the chain is called again, so its connection is
		// released for the retry.
		originalResponse.close()

		val authString = matcher.group(2)
		AuthUtils.parseParams(matcher.group(4))

		val builder = originalRequest.newBuilder()
		// Uses the URL of the request that actually got the 401, which may differ from the
		// original request's URL.
		builder.url(originalResponse.request.url)

		// let every cached authenticator that handles this challenge add its credentials
		AuthUtils.cache.forEach { (_, auth) ->
			if (auth.matches(authString)) {
				auth.applyAuth(builder)
			}
		}

		return chain.proceed(builder.build())
	}
}
