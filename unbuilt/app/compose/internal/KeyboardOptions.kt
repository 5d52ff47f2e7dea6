/*
 * Holds keyboard settings in which each field may be unset, and merge combines two instances: this
 * instance's set fields win and unset ones fall back to other. equals and hashCode cover all six
 * fields, and hashCode also mixes in a fixed zero slot, matching the null platform entry that
 * toString prints. Default is the all-unset instance. copyWithDefaults keeps the keyboard type and
 * IME action only where mask bits allow, and always drops showKeyboardOnFocus and hintLocales.
 */
package app.compose.internal

// -1 (0 for the keyboard type) marks a value that is not specified.
public class KeyboardOptions(
    @JvmField val capitalization: Int,
    @JvmField val autoCorrectEnabled: Boolean?,
    @JvmField val keyboardType: Int,
    @JvmField val imeAction: Int,
    @JvmField val showKeyboardOnFocus: Boolean?,
    @JvmField val hintLocales: v2.b_2?,
) {

    /**
     * The no-argument form gives exactly the all-unset values that isDefault tests for, and
     * Default holds it.
     */
    constructor() : this(-1, null, 0, -1, null, null)

    public fun merge(other: KeyboardOptions?): KeyboardOptions {

        // Returning this when other is null, all-unset or equal skips building a copy, so a
        // default argument never changes the result.
        if (other == null || other.isDefault || other == this) return this

        // if this default return other
        if (this.isDefault) return other

        // Field by field, this wins when set: capitalization 2 merged with other's 1 stays 2,
        // while -1 takes other's 1, and the nullable fields use ?: the same way.
        return KeyboardOptions(
            capitalization = if (capitalization == -1) {
                other.capitalization
            } else {
                capitalization
            },
            autoCorrectEnabled = autoCorrectEnabled ?: other.autoCorrectEnabled,
            keyboardType = if (keyboardType == 0) {
                other.keyboardType
            } else {
                keyboardType
            },
            imeAction = if (imeAction == -1) {
                other.imeAction
            } else {
                imeAction
            },
            showKeyboardOnFocus = showKeyboardOnFocus ?: other.showKeyboardOnFocus,
            hintLocales = hintLocales ?: other.hintLocales
        )
    }

    /**
     * An unset IME action reads as 1 here, and any set value, including 0, is returned as it is.
     */
    val imeActionOrDefault: Int
        get() = if (imeAction == -1) 1 else imeAction

    val isDefault: Boolean
        get() = capitalization == -1 && autoCorrectEnabled == null && keyboardType == 0 &&
            imeAction == -1 && showKeyboardOnFocus == null && hintLocales == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        return capitalization == other.capitalization &&
            autoCorrectEnabled == other.autoCorrectEnabled &&
            keyboardType == other.keyboardType &&
            imeAction == other.imeAction &&
            showKeyboardOnFocus == other.showKeyboardOnFocus &&
            hintLocales == other.hintLocales
    }

    override fun hashCode(): Int {
        var result = capitalization
        result = result * 31 + (autoCorrectEnabled?.hashCode() ?: 0)
        result = result * 31 + keyboardType
        result = result * 31 + imeAction
        // platform IME options are always null
        result = result * 31
        result = result * 31 + (showKeyboardOnFocus?.hashCode() ?: 0)
        val locales = hintLocales
        result = result * 31 + (if (locales != null) locales.a.hashCode() else 0)
        return result
    }

    override fun toString(): String =
        "KeyboardOptions(capitalization=" + t2.d_2.a(capitalization) + ", autoCorrectEnabled=" + autoCorrectEnabled +
            ", keyboardType=" + t2.e_2.a(keyboardType) + ", imeAction=" + t2.a_2.a(imeAction) +
            ", platformImeOptions=null, showKeyboardOnFocus=" + showKeyboardOnFocus +
            ", hintLocales=" + hintLocales + ")"

    public companion object {
        @JvmField
        val Default = KeyboardOptions()

        // Keeps the keyboard type and IME action only where their mask bit is set
        @JvmStatic
        fun copyWithDefaults(options: KeyboardOptions, mask: Int): KeyboardOptions {
            // Mask 12 keeps both values, while mask 4 keeps the keyboard type and sets imeAction
            // to 7.
            val keyboardType = if ((mask and 4) != 0) options.keyboardType else 3
            val imeAction = if ((mask and 8) != 0) options.imeAction else 7
            return KeyboardOptions(options.capitalization, options.autoCorrectEnabled, keyboardType, imeAction, null, null)
        }
    }
}
