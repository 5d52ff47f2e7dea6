/*
 * Holds one named setting value within a section; the value may be null.
 */
package app.dms.session

data class DmsSetting(
    val section: String,
    val name: String,
    val value: String?
)
