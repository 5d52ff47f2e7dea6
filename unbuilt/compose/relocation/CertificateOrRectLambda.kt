/*
 * Zero-argument lambda with two jobs picked by kind. Kind 0 maps a responder's rectangle into the
 * requester's coordinates. Any other kind turns a certificate list for a hostname into X509
 * certificates.
 */
package compose.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import java.io.Serializable
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda

internal class CertificateOrRectLambda(
    val receiver1: Any?,
    val receiver2: Any?,
    val arg: Serializable?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val node = receiver1 as BringIntoViewResponderNode
                val coordinates = receiver2 as LayoutCoordinates
                val getRect = arg as (() -> Rect?)

                val rect = BringIntoViewResponderNode.localRect(node, coordinates, getRect)

                // A null local rect yields null, with no translation applied.
                return if (rect == null) {
                    null
                } else {
                    val requester = node.o

                    if (a3.p_2.b(requester.v_3, 0L)) {
                        y.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }

                    val rel = requester.G1(requester.v_3, rect)

                    // Shifts the rect by the negated G1 offset. A rect with left 50 and top 60,
                    // given an offset of (10, 20), ends up at left 40 and top 40.
                    rect.translate(-rel)
                }
            }
            else -> {
                val hostname = arg as String
                val certs = receiver2 as List<Certificate>
                val tm = (receiver1 as mw.d_2).b

                // When receiver1's b is present, the list it returns for the hostname is used;
                // otherwise the given certificates are taken as they are.
                val x509 = if (tm != null) {

                    val certChain = tm.a(hostname, certs)

                    // Any element that is not an X509Certificate throws ClassCastException.
                    certChain.map {
                        it as X509Certificate
                    }

                } else {

                    certs.map {
                        it as X509Certificate
                    }

                }

                return x509
            }
        }
    }

}
