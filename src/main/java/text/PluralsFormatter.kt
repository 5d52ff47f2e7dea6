package text

import android.content.Context

/**
 * Formats a count with a plurals resource, and with a separate string when the count is zero
 * ("No favourite channels" rather than "0 favourite channels"). The arguments go to either.
 */
object PluralsFormatter {
    fun format(context: Context, pluralsRes: Int, zeroRes: Int, quantity: Int, vararg args: Any): String =
        if (quantity == 0) context.getString(zeroRes, *args)
        else context.resources.getQuantityString(pluralsRes, quantity, *args)
}
