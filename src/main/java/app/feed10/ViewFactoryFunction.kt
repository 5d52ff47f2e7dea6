/*
 * Function type mapping a Context to a CertificateValidator; FACTORY references its constructor.
 */
package app.feed10

import android.content.Context

fun interface ViewFactoryFunction : @JvmSuppressWildcards Function1<Context, CertificateValidator> {
    companion object {
        val FACTORY = ::CertificateValidator
    }
}
