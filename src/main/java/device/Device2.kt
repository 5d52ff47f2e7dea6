package device

data class Device2<T>(
    val id: String,
    val name: String,
    val service: T,
) {

    // Equality and hash code use only id and name, not the service.
    override fun equals(other: Any?) = other is Device2<*> && name == other.name && id == other.id

    /**
     * Kept consistent with equals, so devices with the same id and name hash alike.
     */
    override fun hashCode() = id.hashCode() * 31 + name.hashCode()

    override fun toString() = "Device(id=$id, name=$name, service=$service)"
}
