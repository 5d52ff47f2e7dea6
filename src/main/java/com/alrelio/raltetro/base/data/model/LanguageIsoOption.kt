/*
 * Wraps a language code as a content item. Its title is the language's name in the default locale,
 * with the first letter title-cased.
 */
package com.alrelio.raltetro.base.data.model

import android.content.Context
import java.util.Locale

class LanguageIsoOption(val value: String, var excluded: Boolean) : ContentItem<Any>() {

    override fun getItem(): Any = value

    /**
     * Reports the excluded flag directly.
     */
    override fun isVisible(): Boolean = excluded

    /**
     * excluded is mutable and part of equality, so changing it on an instance stored in a hash set
     * breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LanguageIsoOption) return false

        if (value != other.value) return false
        if (excluded != other.excluded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // 1231 and 1237 are the values Java's Boolean.hashCode uses for true and false.
        result = 31 * result + if (excluded) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "LanguageISO(value=$value, isExcluded=$excluded)"
    }

    override fun getTitle(context: Context): CharSequence {
        // Example: in a French default locale, "en" gives "anglais", returned as "Anglais". An
        // empty display name is returned unchanged.
        val displayName = Locale(value).displayLanguage
        return if (displayName.isNotEmpty()) {
            val first = displayName[0]
            val head = if (Character.isLowerCase(first)) first.titlecase(Locale.getDefault()) else first.toString()
            head + displayName.substring(1)
        } else {
            displayName
        }
    }
}
