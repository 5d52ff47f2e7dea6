/*
 * What the shrinker merged into ActionHandler from library classes (Zipline's bridge: the JSON
 * configuration with its pass-by-reference, throwable and long serializers; Compose's semantics
 * property setter). It names those libraries' internal classes by their shrunk names, which no
 * registry serves, so it stays out of the build while ActionHandler builds without it.
 */
package app.bridge

import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.ui.PlayerControlsView
import com.alrelio.updater.googleplay.AppUpdateController
import event.PlayerEvents
import factory.SerializerFactory
import login.LoginState
import login.LoginStates
import session.SessionController


class ActionHandlerMergedParts(@JvmField val kind: Int, @JvmField val target: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {

  override fun invoke(argument: Any?): Any? {
    when (kind) {
      0 -> {
        val endpoint = target as BridgeEndpoint
        val builder = argument as iw.e_2
        // These flags are set on the builder before its serializers module is assigned below.
        builder.i = true
        builder.c = true
        builder.a = true
        builder.h = true
        val moduleBuilder = kw.d_2()
        moduleBuilder.c(PassByReference::class, PassByReferenceSerializer(endpoint))
        moduleBuilder.c(Throwable::class, ThrowableSerializer)
        moduleBuilder.c(Long::class, LongValueSerializer)
        moduleBuilder.a(vv.e_2::class, SerializerFactory(1))
        moduleBuilder.a(vv.a1_2::class, ServiceFactory(0))
        val module = endpoint.serializersModule
        // The endpoint's own module is added to the same builder after the built-in serializers.
        module.G(moduleBuilder)
        builder.j = moduleBuilder.f()
        return Unit
      }
      else -> {
        val value = target as g1.n_2?
        val receiver = argument as l2.b0_2
        // A null value adds nothing to the receiver.
        if (value != null) {
          receiver.b(l2.v_2.p, value)
        }
        return Unit
      }
    }
  }
}
