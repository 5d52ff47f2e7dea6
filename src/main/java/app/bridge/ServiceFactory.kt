package app.bridge

class ServiceFactory(@JvmField val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(argument: Any?): Any? {
    // Any kind other than 0 expects a semantics receiver: it marks a profile picture.
    when (kind) {
      else -> {
        val receiver = argument as androidx.compose.ui.semantics.SemanticsPropertyReceiver
        receiver.set(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription, listOf("profile picture"))
        receiver.set(androidx.compose.ui.semantics.SemanticsProperties.Role, androidx.compose.ui.semantics.Role.Image)
        return Unit
      }
    }
  }
}
