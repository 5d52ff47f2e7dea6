package app.text

import android.content.Context

/**
 * Plural strings with a separate text for zero: a count of 0 reads the zero string, any other count
 * the plurals resource; both are formatted with the given arguments.
 */
object QuantityText {
    @JvmStatic
    fun getQuantityString(context: Context, pluralsId: Int, zeroId: Int, quantity: Int, vararg formatArgs: Any): String =
        if (quantity == 0) context.getString(zeroId, *formatArgs)
        else context.resources.getQuantityString(pluralsId, quantity, *formatArgs)
}

fun getQuantityStringWithZero(context: Context, pluralsId: Int, zeroId: Int, quantity: Int, vararg formatArgs: Any): String =
    QuantityText.getQuantityString(context, pluralsId, zeroId, quantity, *formatArgs)
