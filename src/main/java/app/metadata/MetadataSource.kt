package app.metadata

/**
 * Content that metadata can be looked up for: its asset id and the authority (provider) that
 * serves it.
 */
interface MetadataSource {
    val id: String?
    val authorityId: String?
}
