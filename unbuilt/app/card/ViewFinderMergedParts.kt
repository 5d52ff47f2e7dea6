/*
 * What the shrinker merged into ViewFinder from kotlinx.serialization (case 6: the descriptor of
 * the Unit object's serializer). It names the library's internal class by its shrunk name, which
 * no registry serves, so it waits in unbuilt/ while ViewFinder builds without it.
 */
package app.card

import app.serialization.ObjectDescriptorBuilder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class ViewFinderMergedParts(private val caseIndex: Int, private val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        6 -> unitDescriptor(target)
        else -> null
    }
}

@OptIn(InternalSerializationApi::class)
private inline fun unitDescriptor(target: Any?): SerialDescriptor {
    return buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT, builder = ObjectDescriptorBuilder(1, target))
}
