/*
 * What the shrinker merged into ServiceFactory from Zipline: the factory of the state-flow bridge
 * serializer (app.cash.zipline.internal.bridge), on Zipline's internal names; no app code uses
 * Zipline, so it stays out of the build while ServiceFactory builds without it.
 */
package app.bridge

import naming.SerialNames

class ServiceFactoryMergedParts(@JvmField val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(argument: Any?): Any? {
    when (kind) {
      0 -> {
        val serializers = argument as List<dw.d_2<*>>
        return StateFlowSerializer<Any?>(
          StateFlowServiceAdapter<Any?>(
            serializers,
            SerialNames.build("app.cash.zipline.internal.bridge.StateFlowZiplineService", serializers)
          )
        )
      }
    }
    return null
  }
}
