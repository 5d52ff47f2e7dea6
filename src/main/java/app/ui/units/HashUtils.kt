package app.ui.units

import java.security.MessageDigest

object HashUtils {
    /**
     * The SHA-256 digest of the string's UTF-8 bytes, as lowercase hex.
     */
    @JvmStatic
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
