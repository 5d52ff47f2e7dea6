/*
 * What the shrinker merged into StartupFactory from library code: kind 6, the descriptor of a
 * kotlinx.serialization polymorphic serializer, built through the library's internal builder by its
 * shrunk name, which no registry serves, and kind 19, a regex built through the Kotlin library's
 * internal Pattern constructor from a holder class by its shrunk name. StartupFactory builds
 * without them.
 */
package app.startup

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import app.text.TextHolder

class StartupFactoryMergedParts(val kind: Int, val target: Any?) : () -> Any? {

	@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(): Any? {
		return when (kind) {
			6 -> {
				val serializer = target as PolymorphicSerializer<*>
				// This builds an open polymorphic descriptor whose context is the serializer's
				// base class.
				buildSerialDescriptor(
					"kotlinx.serialization.Polymorphic",
					PolymorphicKind.OPEN,
					builderAction = dw.f_2(0, serializer) as ClassSerialDescriptorBuilder.() -> Unit
				).withContext(serializer.baseClass)
			}
			19 -> (target as TextHolder).pattern?.let(::Regex)
			else -> null
		}
	}
}
