/*
 * Creates the native call channel only on first use and rejects calls once the host's scope is no
 * longer active.
 */
package zipline.bridge

import app.cash.zipline.internal.bridge.CallChannel
import kotlinx.coroutines.isActive

/**
 * A [CallChannel] that creates its delegate lazily, on first use.
 */
class LazyCallChannel(val zipline: ZiplineHost) : CallChannel {

  /**
   * Unsynchronized lazy, so first access must not race across threads.
   */
  val delegate = lazy(LazyThreadSafetyMode.NONE) {
    zipline.nativeCallChannel()
  }

  override fun call(callJson: String): String {
    if (!zipline.scope.isActive) {
      throw IllegalStateException("Zipline closed")
    }

    return delegate.value.call(callJson)
  }

  override fun disconnect(instanceName: String): Boolean = delegate.value.disconnect(instanceName)
}
