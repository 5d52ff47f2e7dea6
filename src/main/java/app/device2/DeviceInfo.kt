/*
 * Describes one device by its id, display name, optional launch name and icon resource.
 */
package app.device2

data class DeviceInfo(
    override val id: String,
    val name: String,
    val launchName: String? = null,
    val icon: Int = 0,
) : DeviceIdentity(id)
