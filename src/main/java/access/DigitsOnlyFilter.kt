package access

/**
 * Returns proposed only when all of its characters are digits, otherwise current; an empty
 * proposed text passes.
 */
internal class DigitsOnlyFilter : Function2<CharSequence, CharSequence, CharSequence> {
    override fun invoke(current: CharSequence, proposed: CharSequence): CharSequence {
        return proposed.takeIf { it.all(Char::isDigit) } ?: current
    }
}
