/*
 * An OkHttp interceptor that reports each request to the multicast, with a random UUID tying its
 * start, failure and response events together. With no listeners, no id is made and nothing is
 * reported; IOExceptions are reported and rethrown.
 */
package com.alrelio.player.common

import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class ReportingInterceptor(
  private val reporter: HttpEventMulticast,
) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val id = if (!reporter.listeners.isEmpty()) UUID.randomUUID().toString() else null

    val request = chain.request()
    id?.let { reporter.onRequestStart(it, request.url.toString()) }
    val response = try {
      chain.proceed(request)
    } catch(t: IOException) {
      id?.let { reporter.onRequestFailed(it, t, null) }
      throw t
    }
    id?.let { reporter.onResponse(id, HttpEventListener.Response(response.code, response.headers.toMultimap())) }
    return response
  }
}
