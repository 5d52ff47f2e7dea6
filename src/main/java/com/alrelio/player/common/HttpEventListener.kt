/*
 * Callbacks for one HTTP exchange, tied together by a request id: a start with its URI, then
 * either a failure with its IOException or a response code with headers.
 */
package com.alrelio.player.common

import java.io.IOException

interface HttpEventListener {
  data class Response(
    val code: Int,
    val headers: Map<String, List<String>>,
  )

  data class HttpExchangeException(
    val reason: Int,
    val uri: String,
  )

  fun onRequestStart(id: String, uri: String)
  fun onRequestFailed(
    id: String,
    exception: IOException,
    exchangeException: HttpExchangeException?,
  )
  fun onResponse(id: String, response: Response)
}
