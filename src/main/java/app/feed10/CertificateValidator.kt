package app.feed10

import android.content.Context
import android.net.http.SslCertificate
import app.common.SingletonHolder
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Certificate trust for devices below API 24 (HTTP clients and web views): a trust manager over
 * the device's trusted certificates, with a socket factory built on it.
 */
class CertificateValidator(context: Context) {
    class Entry(val certificate: Certificate)

    private val trustManager: X509TrustManager = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    val sslPair: Pair<SSLSocketFactory, X509TrustManager> by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory to trustManager
    }

    /** Throws when the certificate does not chain to a trusted one. */
    fun validate(certificate: SslCertificate) {
        val der = SslCertificate.saveState(certificate).getByteArray("x509-certificate")
            ?: throw IllegalArgumentException("No X.509 certificate")
        val x509 = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(der)) as X509Certificate
        trustManager.checkServerTrusted(arrayOf(x509), x509.publicKey.algorithm)
    }

    companion object {
        val holder = SingletonHolder(::CertificateValidator)

        fun getInstance(context: Context): CertificateValidator = holder.getInstance(context)
    }
}
