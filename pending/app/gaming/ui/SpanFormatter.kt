package app.gaming.ui

import java.util.regex.Pattern

/**
 * The format specifiers that the game start message expands while keeping its spans: group 1 is
 * the argument index ("" for the next one, "N$" for the N-th, "<" for the previous one), group 2
 * the flags and width, group 3 the conversion ("s", "d", "%", "n", ...).
 */
object SpanFormatter {
    val FORMAT_PATTERN: Pattern = Pattern.compile("%(\\d+\\$|<?)([^a-zA-Z%]*)([a-zA-Z%])")
}
