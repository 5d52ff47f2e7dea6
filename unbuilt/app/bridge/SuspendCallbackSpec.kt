/*
 * Describes the callback that carries a suspending call's outcome across the bridge as three
 * remote functions: success, failure and close. Outbound, Proxy turns each SuspendCallback method
 * into a call-handler call by function index. Inbound, each function class casts the bound service
 * to SuspendCallback and invokes the matching method.
 */
package app.bridge

import app.api.RemoteFunction
import app.api.RemoteService
import hw.u1_2

class SuspendCallbackSpec<TX>(
  callback: List<dw.d_2<*>>,
  successCallbackName: String
) : BridgeSpec() {

  override val callbackName: String = successCallbackName

  override val simpleName: String = "SuspendCallback"

  override val serializers: List<dw.d_2<*>> = callback

  override fun outboundService(callHandler: CallHandler): RemoteService {
    return Proxy<TX>(callHandler)
  }

  override fun functions(serializersModule: kb.f_2): List<RemoteFunction<SuspendCallback<TX>>> {
    // The first serializer passed in encodes the success value; an empty list throws
    // IndexOutOfBoundsException here.
    val resultSerializer = serializers[0]
    val unitSerializer = u1_2.b
    val throwableClass = Throwable::class
    val throwableSerializer = serializersModule.J(throwableClass, emptyList<dw.d_2<*>>())
    // With no Throwable serializer in the module, building the list ends in an exception here
    // rather than registering failure without one.
    if (throwableSerializer == null) {
      hw.u0_2.c(throwableClass)
      throw NullPointerException()
    }
    val successFunction = SuccessFunction<SuspendCallback<TX>>(
      "uCBo/XOg",
      "fun success(T): kotlin.Unit",
      listOf(resultSerializer),
      unitSerializer
    )
    val failureFunction = FailureFunction<SuspendCallback<TX>>(
      "tNUxxzEe",
      "fun failure(kotlin.Throwable): kotlin.Unit",
      listOf(throwableSerializer),
      unitSerializer
    )
    // This order fixes the indices Proxy sends: success 0, failure 1, close 2; reordering the list
    // or the proxy calls on their own breaks the mapping.
    return listOf(
      successFunction,
      failureFunction,
      CloseFunction<SuspendCallback<TX>>(
        "moYx+T3e",
        "fun close(): kotlin.Unit",
        listOf<dw.d_2<*>>(),
        unitSerializer
      )
    )
  }

  /** Forwards each callback method to the call handler by its function index. */
  class Proxy<TS>(@JvmField val callHandler: CallHandler) : SuspendCallback<TS> {

    override fun success(result: TS) {
      // The cast expects the handler to return Unit; any other result throws ClassCastException.
      callHandler.call(this, 0, arrayOf<Any?>(result)) as Unit
    }

    override fun close() {
      callHandler.call(this, 2, arrayOf<Any?>()) as Unit
    }

    override fun failure(throwable: Throwable) {
      callHandler.call(this, 1, arrayOf<Any?>(throwable)) as Unit
    }
  }

  class SuccessFunction<TF : RemoteService>(
    internalName: String,
    stableName: String,
    scopeCoroutineSerializer: List<dw.d_2<*>>,
    resultSerializer: dw.d_2<*>
  ) : BridgeFunction<TF>(internalName, stableName, scopeCoroutineSerializer, resultSerializer) {

    /**
     * Only the first argument is read; any further arguments are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(service: TF, args: List<*>): Any? {
      (service as SuspendCallback<Any?>).success(args[0])
      return Unit
    }
  }

  class FailureFunction<TF : RemoteService>(
    internalName: String,
    stableName: String,
    scopeCoroutineSerializer: List<dw.d_2<*>>,
    resultSerializer: dw.d_2<*>
  ) : BridgeFunction<TF>(internalName, stableName, scopeCoroutineSerializer, resultSerializer) {

    override fun call(service: TF, args: List<*>): Any? {
      val callback = service as SuspendCallback<*>
      // A null or non-Throwable first argument fails at this cast before failure is called.
      callback.failure(args[0] as Throwable)
      return Unit
    }
  }

  class CloseFunction<TF : RemoteService>(
    internalName: String,
    stableName: String,
    scopeCoroutineSerializer: List<dw.d_2<*>>,
    resultSerializer: dw.d_2<*>
  ) : BridgeFunction<TF>(internalName, stableName, scopeCoroutineSerializer, resultSerializer) {

    /**
     * Takes no arguments, matching the empty serializer list close is registered with.
     */
    override fun call(service: TF, args: List<*>): Any? {
      (service as SuspendCallback<*>).close()
      return Unit
    }
  }
}
