/*
 * A function object that returns a fresh RegistryHolder on every call, with one shared instance.
 */
package app.registry

class SectionCreator : (Unit) -> RegistryHolder {
    companion object {
        val factory = SectionCreator()
    }
    override fun invoke(value: Unit): RegistryHolder {
        return RegistryHolder()
    }
}
