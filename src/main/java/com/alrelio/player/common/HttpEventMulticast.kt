/*
 * Sends each HTTP event to every listener in its list, in order. The copy-on-write list lets
 * listeners be added or removed mid-dispatch. A listener that throws stops the rest, and the
 * exception reaches the caller.
 */
package com.alrelio.player.common

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class HttpEventMulticast : HttpEventListener {
  val listeners = CopyOnWriteArrayList<HttpEventListener>()

  override fun onRequestStart(id: String, uri: String) {
    listeners.forEach { it.onRequestStart(id, uri) }
  }

  override fun onRequestFailed(
    id: String,
    exception: IOException,
    exchangeException: HttpEventListener.HttpExchangeException?,
  ) {
    listeners.forEach { it.onRequestFailed(id, exception, exchangeException) }
  }

  override fun onResponse(id: String, response: HttpEventListener.Response) {
    listeners.forEach { it.onResponse(id, response) }
  }
}
