package app.diamond

import okhttp3.Interceptor
import okhttp3.Response
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

class SasSigningInterceptor : Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()

		val builder = request.newBuilder()
		val method = request.method
		builder.method(method, request.body)

		val keyId = request.header(SAS_API_KEY_ID) ?: return chain.proceed(request)
		builder.removeHeader(SAS_API_KEY_ID)

		var sas = ""

		val url = request.url
		val urlWithParams = StringBuilder(url.toString())
		// If signing throws either exception, sas stays empty and the request is still sent with
		// an empty value.
		try {
			sas = AuthUtils.signRequest(method, urlWithParams.toString(), keyId)
		} catch (e: NoSuchAlgorithmException) {
			e.printStackTrace()
		} catch (e: InvalidKeyException) {
			e.printStackTrace()
		}

		val isMsisdnEncoded = urlWithParams.indexOf("sakId=") != -1
		if (isMsisdnEncoded) {
			urlWithParams.append("&sas=").append(sas)
		} else {
			urlWithParams.append('/').append(sas)
		}
		builder.url(urlWithParams.toString())
		return chain.proceed(builder.build())
	}

	companion object {
		private const val SAS_API_KEY_ID = "NTG_SAS_API_KEY_ID"
	}
}
