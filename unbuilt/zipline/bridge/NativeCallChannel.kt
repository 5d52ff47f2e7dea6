/*
 * Sends call and disconnect to JNI methods, passing the bridge's pointer and this channel's handle
 * so native code can find the target.
 */
package zipline.bridge

import app.cash.zipline.internal.bridge.CallChannel

class NativeCallChannel(
  val bridge: ZiplineBridge,
  val handle: Long
) : CallChannel {
  override fun call(callJson: String): String {
    return a(bridge.pointer, handle, callJson)
  }

  override fun disconnect(instanceName: String): Boolean = b(bridge.pointer, handle, instanceName)

  external fun a(bridgePointer: Long, handle: Long, callJson: String): String

  external fun b(bridgePointer: Long, handle: Long, instanceName: String): Boolean
}
