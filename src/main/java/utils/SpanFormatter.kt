package utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale
import java.util.regex.Pattern

/**
 * String.format for styled text: the format's own spans stay, and a Spanned argument given to a
 * "%s" specifier is inserted with its spans; other arguments are formatted as plain text.
 */
object SpanFormatter {
    /** Group 1 is the argument index ("", "<" or "N$"), group 2 the flags, group 3 the conversion. */
    @JvmField
    val FORMAT_PATTERN: Pattern = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-Z%]*)([tT][a-zA-Z]|[a-zA-Z%])")

    @JvmStatic
    fun format(format: CharSequence, vararg args: Any?): SpannedString = format(Locale.getDefault(), format, *args)

    @JvmStatic
    fun format(locale: Locale, format: CharSequence, vararg args: Any?): SpannedString {
        val builder = SpannableStringBuilder(format)
        var ordinary = -1
        var last = -1
        var position = 0
        while (position < builder.length) {
            val matcher = FORMAT_PATTERN.matcher(builder)
            if (!matcher.find(position)) break
            val start = matcher.start()
            val spec = matcher.group(1)
            val flags = matcher.group(2)
            val conversion = matcher.group(3)
            val replacement: CharSequence = when (conversion) {
                "%" -> "%"
                "n" -> "\n"
                else -> {
                    // Plain specifiers take the arguments in turn, "N$" names one (one-based) without
                    // moving that turn, and "<" takes the previous specifier's argument again.
                    last = when {
                        spec.isEmpty() -> ++ordinary
                        spec == "<" -> last
                        else -> spec.dropLast(1).toInt() - 1
                    }
                    val arg = args[last]
                    if (conversion == "s" && arg is Spanned) arg else String.format(locale, "%$flags$conversion", arg)
                }
            }
            builder.replace(start, matcher.end(), replacement)
            position = start + replacement.length
        }
        return SpannedString(builder)
    }
}
