/*
 * Base for bridge functions that are always suspending. It keeps the id and signature it is given,
 * wraps the argument serializers into one list serializer and the result serializer into a
 * ResultSerializer, and leaves the work to callSuspending, which also gets a CallContext.
 */
package app.bridge

import app.api.RemoteCallException
import app.api.RemoteFunction
import app.api.RemoteService

abstract class BridgeFunctionSpec<T : RemoteService>(
  id: String,
  signature: String,
  argSerializers: List<dw.d_2<*>>,
  resultSerializer: dw.d_2<*>,
  suspendCallbackSerializer: dw.d_2<*>
) : RemoteFunction<T> {

  override val id: String = id

  override val signature: String = signature

  @JvmField
  val suspendCallbackSerializer: dw.d_2<*> = suspendCallbackSerializer

  @JvmField
  val argsListSerializer: ArgsListSerializer = ArgsListSerializer(argSerializers)

  @JvmField
  val resultSerializer: ResultSerializer<*> = ResultSerializer(resultSerializer)

  override val isSuspending: Boolean
    get() = true

  /**
   * The signature doubles as the printed form, so specs with equal signatures print alike.
   */
  override fun toString(): String = signature

  @Throws(RemoteCallException::class)
  abstract fun callSuspending(service: RemoteService, args: List<*>, context: CallContext): Any?
}
