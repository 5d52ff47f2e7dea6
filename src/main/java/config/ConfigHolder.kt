package config

/**
 * A configured text value and the shape such values must have: ViewSupplier's last case reads
 * [value] and tests it against [pattern]. Nothing in the tree tells the shape more closely, so a
 * value passes when it holds some non-blank text.
 */
class ConfigHolder(val value: String?) {
    companion object {
        val pattern = Regex(".*\\S.*", RegexOption.DOT_MATCHES_ALL)
    }
}
