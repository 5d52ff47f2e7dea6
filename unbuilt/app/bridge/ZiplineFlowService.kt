/*
 * Describes a value holder as a bridged service so that it can be used across a call boundary.
 * buildFunctions creates three function descriptors (collect, close and value), each with an ID, a
 * signature string and its serializers. ServiceImpl is the calling side and forwards each member
 * to the ServiceHost. CollectFunction, CloseFunction and GetValueFunction are the receiving side:
 * each casts the incoming ServiceRef to ValueHolder and calls the matching member. The first entry
 * of serializers is the element serializer, and it is used for both the collector and the value
 * result.
 */
package app.bridge

import app.feed2.AbstractEncoder
import builtins.TileSimpleBaseBinding
import naming.BridgeNames
import kotlinx.serialization.KSerializer as Serializer
import zipline.bridge.BridgeFunction
import zipline.bridge.ServiceRef

/**
 * serializers must hold at least one element, because buildFunctions reads index 0 twice and would
 * throw IndexOutOfBoundsException on an empty list.
 */
internal class ZiplineFlowService<TX : Any>(override val serializers: List<Serializer<*>>, override val serviceName: String) :
    BridgeSpec<ValueHolder<TX?>>() {
  /**
   * This name is a fixed string and does not depend on the serviceName passed in.
   */
  override val defaultName: String = "StateFlowZiplineService"

  override fun createAdapter(bridge: ServiceHost): ServiceImpl<TX?> {
    return ServiceImpl<TX?>(bridge)
  }

  override
  fun buildFunctions(serializersModule: AbstractEncoder): List<BridgeFunction<ValueHolder<TX?>>> {
    // The collector spec reuses the element serializer, so values sent through collect are encoded
    // the same way as the result of value.
    val flowZiplineCollector_serializers = listOf<Serializer<*>>(serializers[0])
    val flowZiplineCollector_name = BridgeNames.nameOf("app.cash.zipline.internal.bridge.FlowZiplineCollector", flowZiplineCollector_serializers)
    val flowZiplineCollector_spec = FlowCollectorSpec<TX?>(serializers = flowZiplineCollector_serializers, name = flowZiplineCollector_name)
    // The suspend callback carries collect's Unit completion, so it uses the same serializer as
    // collect's return type.
    val moUnit_serializers = listOf<Serializer<*>>(TileSimpleBaseBinding.FLOW_KIND_SERIALIZER)
    val moUnit_name = BridgeNames.nameOf("app.cash.zipline.internal.bridge.SuspendCallback", moUnit_serializers)
    val moUnit_spec = SuspendCallbackSpec<Unit>(serializers = moUnit_serializers, name = moUnit_name)
    val fun_collect_serializers = listOf<Serializer<*>>(flowZiplineCollector_spec)
    val fun_collect_name = "suspend fun collect(app.cash.zipline.internal.bridge.FlowZiplineCollector<T>): kotlin.Unit"
    val fun_collect_serviceId = "cdZduhGd"
    val fun_collect_returnType: Serializer<*> = TileSimpleBaseBinding.FLOW_KIND_SERIALIZER
    val collect: CollectFunction<TX?> = CollectFunction<TX?>(
      serviceId = fun_collect_serviceId, 
      name = fun_collect_name, 
      serializers = fun_collect_serializers,
      resultSerializer = fun_collect_returnType, 
      serviceSerializer = moUnit_spec)
    val fun_close_serializers = emptyList<Serializer<*>>()
    val fun_close_name = "fun close(): kotlin.Unit"
    val fun_close_serviceId = "moYx+T3e"
    val fun_close_returnType: Serializer<*> = TileSimpleBaseBinding.FLOW_KIND_SERIALIZER
    val close: CloseFunction<TX?> = CloseFunction<TX?>(
      serviceId = fun_close_serviceId, 
      name = fun_close_name, 
      serializers = fun_close_serializers,
      resultSerializer = fun_close_returnType)
    val fun_getValue_serializers = emptyList<Serializer<*>>()
    val fun_getValue_name = "val value: T"
    val fun_getValue_serviceId = "+2qMKzhx"
    val fun_getValue_returnType: Serializer<*> = serializers[0]
    val getValue: GetValueFunction<TX?> = GetValueFunction<TX?>(
      serviceId = fun_getValue_serviceId, 
      name = fun_getValue_name, 
      serializers = fun_getValue_serializers,
      resultSerializer = fun_getValue_returnType)
    // ServiceImpl passes 1 for close and 2 for value, which are the positions of those descriptors
    // in this list, so this order has to stay in step with those indices.
    return listOf(collect, close, getValue)
  }

  class ServiceImpl<TS>(
    private val bridge: ServiceHost
  ) : ValueHolder<TS> {
    override fun close() {
			// Every close call goes through the bridge, and the result is cast to Unit.
			bridge.callFunction(this,1,emptyArray()) as Unit
      return Unit
    }

    override suspend fun collect2(collector: FlowCollector<TS>) {
    			// Unlike the other two members, callSuspend takes no function index, only the
    			// collector argument.
    			bridge.callSuspend(this,arrayOf(collector)) as Unit
      return Unit
    }

    /**
     * There is no caching: every read of value makes a new bridge call.
     */
    override val `value`: TS
      			get() = bridge.callFunction(this,2,emptyArray()) as TS
  }

  internal class CollectFunction<TF>(
    serviceId: String,
    name: String,
    serializers: List<Serializer<*>>,
    resultSerializer: Serializer<*>,
    serviceSerializer: Serializer<*>
  ) : BridgeFunctionSpec<ValueHolder<TF>>(serviceId, name, serializers, resultSerializer, serviceSerializer) {

    override suspend fun invokeService(service: ServiceRef, args: List<Any?>): Any? {
			// The parameter is copied into a var so that it can be narrowed by the cast; a service
			// that is not a ValueHolder throws ClassCastException here.
			var service = service
			service = service as ValueHolder<TF>
			val collector: FlowCollector<TF> = args.get(0) as FlowCollector<TF>
      // The call suspends until collect2 returns, and only then is Unit returned.
      service.collect2(collector)
      return Unit
		}
  }

  internal class CloseFunction<TF>(
    serviceId: String,
    name: String,
    serializers: List<Serializer<*>>,
    resultSerializer: Serializer<*>
  ) : SyncBridgeFunction<ValueHolder<TF>>(serviceId, name, serializers, resultSerializer) {

    override fun call(service: ServiceRef, args: List<Any?>): Any? {
			var service = service
			service = service as ValueHolder<TF>
			service.close()
			return Unit
		}
  }

  internal class GetValueFunction<TF>(
    serviceId: String,
    name: String,
    serializers: List<Serializer<*>>,
    resultSerializer: Serializer<*>
  ) : SyncBridgeFunction<ValueHolder<TF>>(serviceId, name, serializers, resultSerializer) {

    override fun call(service: ServiceRef, args: List<Any?>): Any? {
			var service = service
			service = service as ValueHolder<TF>
			// The result can be null, because TF is instantiated with the nullable TX?.
			return service.value
    }
  }

}
