package app.bridge

import naming.SerialNames

class ServiceFactory(@JvmField val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(argument: Any?): Any? {
    // Any kind other than 0 expects an l2.b0_2 argument.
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
      else -> {
        val receiver = argument as l2.b0_2
        receiver.b(l2.v_2.a_7, rf.b_2.C("profile picture"))
        l2.y_2.d(receiver, 5)
        return Unit
      }
    }
  }
}
