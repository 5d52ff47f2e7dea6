/*
 * Describes one bridge call by its receiver service, function, arguments and detail, and keeps its
 * own copy of the service names.
 */
package zipline.bridge

class ZiplineCall(
  serviceName: String,
  val service: ServiceRef,
  val function: BridgeFunction<*>,
  val args: List<*>,
  val detail: String?,
  serviceNames: ArrayList<String>
) {
  val serviceNames: List<String> = serviceNames.toList()

  override fun toString(): String {
    return "Call(receiver=$service, function=${function.name()}, args=$args)"
  }
}
