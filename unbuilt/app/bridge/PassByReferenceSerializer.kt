/*
 * Writes a pass-by-reference value as a bare service name. Decoding records the name as taken and
 * returns an inbound reference tied to this endpoint. Encoding accepts only outbound references,
 * binds their service under a fresh name and writes that name.
 */
package app.bridge

class PassByReferenceSerializer(@JvmField val endpoint: BridgeEndpoint) : dw.d_2<Any> {

  @JvmField
  val descriptor: hw.a1_2 = fw.h_2.a("PassByReference", fw.d_2.i_2.a)

  override fun a(): fw.e_2 = descriptor

  override fun b(decoder: gw.c_2): Any {
    val name = decoder.z()
    endpoint.references.taken.add(name)
    val reference = InboundReference()
    reference.name = name
    reference.endpoint = endpoint
    return reference
  }

  override fun e(encoder: kb.f_2, value: Any) {
    val reference = value as PassByReference
    require(reference is OutboundReference)
    // With nextServiceId at 3 the name is "zipline/host-3" and the counter moves to 4, so no two
    // encodings share a name.
    val serviceName = "zipline/host-${endpoint.nextServiceId++}"
    val service = reference.service
    if (service is NamedService) {
      service.setServiceName(serviceName)
    }
    endpoint.references.passed.add(serviceName)
    endpoint.bind(serviceName, service, reference.adapter)
    encoder.z(serviceName)
  }
}
