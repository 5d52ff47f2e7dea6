/*
 * Gives objects identity by their id string alone, with matching equals and hashCode.
 */
package app.device2

open class DeviceIdentity(
    open val id: String
) {

    override fun equals(other: Any?): Boolean {
        return (other as? DeviceIdentity)?.let { id == it.id } ?: false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
