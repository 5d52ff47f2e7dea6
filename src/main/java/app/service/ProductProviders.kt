package app.service

/**
 * The registered product providers of the VF platform by name. The "vfProductId" URL operator uses
 * the first product id one of them gives, else the DMS default product.
 */
object ProductProviders {
    val providers = LinkedHashMap<String, ProductProvider>()

    interface ProductProvider {
        fun getProductId(): String?
    }
}
