/*
 * Fills Formatter-style placeholders in a CharSequence with arguments while keeping existing
 * spans. Each placeholder is formatted on its own with String.format and spliced into a
 * SpannableStringBuilder, and a Spanned argument for %s is inserted as it is.
 */
package app.feed10

import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.Locale
import java.util.regex.Pattern

object SpannedFormatter {

    val PLACEHOLDER_PATTERN = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");

    fun formatSpanned(sequence: CharSequence, vararg o: Any?): SpannableStringBuilder {
        val locale = Locale.getDefault()
        val os = o.clone();

        val sb = SpannableStringBuilder(sequence)

        var previousPos: Int = -1
        var i = 0
        // Scanning resumes after the inserted text, so a "%" inside a substituted argument is
        // never reparsed.
        while (i < sb.length) {

            val m = PLACEHOLDER_PATTERN.matcher(sb)
            if (!m.find(i)) break

            val startPos = m.start()
            val endPos = m.end()

            var index: Int;

            val argInd = m.group(1)
            val flags = m.group(2)
            val dt = m.group(3)


            lateinit var formatted: CharSequence;

            if (dt == "%") {
                formatted = "%"
            } else if (dt == "n") {
                formatted = "\n"
            } else {
                // "<" reuses the last sequential argument; explicit positions leave the sequence unchanged
                when (argInd) {
                    "<" -> index = previousPos
                    "" -> index = ++previousPos
                    else -> index = argInd.substring(0, argInd.length - 1).toInt() - 1
                }

                // An index past the last argument throws, as does "<" before any sequential
                // argument, because it then reads index -1.
                val arg: Any? = os[index]

                if (dt == "s" && arg is Spanned) {
                    formatted = arg;
                } else {
                    formatted = String.format(locale, "%" + flags + dt, arg)
                }
            }

            sb.replace(startPos, endPos, formatted)
            i = startPos + formatted.length
        }

        return sb
    }

}
