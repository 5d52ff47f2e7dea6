package com.alrelio.raltetro.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Picks the subtype of [baseType] from the label under [labelKey]; a label not listed is read as
 * [fallbackType] when one is given. The work is done by Moshi's own polymorphic factory.
 */
class PolymorphicJsonAdapterFactory<T>(
    val baseType: Class<T>,
    val labelKey: String,
    val labels: List<String>,
    val subtypes: List<Type>,
    val fallbackType: Type?
) : JsonAdapter.Factory {

    fun withSubtype(subtype: Class<out T>, label: String): PolymorphicJsonAdapterFactory<T> {
        require(label !in labels) { "Labels must be unique." }
        return PolymorphicJsonAdapterFactory(baseType, labelKey, labels + label, subtypes + subtype, fallbackType)
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        var factory = com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory.of(baseType, labelKey)
        labels.forEachIndexed { i, label ->
            @Suppress("UNCHECKED_CAST")
            factory = factory.withSubtype(Types.getRawType(subtypes[i]) as Class<out T>, label)
        }
        if (fallbackType != null) factory = factory.withFallbackJsonAdapter(moshi.adapter<Any>(fallbackType))
        return factory.create(type, annotations, moshi)
    }

    companion object {
        fun <T> of(baseType: Class<T>, labelKey: String): PolymorphicJsonAdapterFactory<T> =
            PolymorphicJsonAdapterFactory(baseType, labelKey, emptyList(), emptyList(), null)
    }
}
