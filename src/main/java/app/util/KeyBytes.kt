package app.util

import android.util.Base64

/**
 * The bytes of a key given in Base64, as the signing code expects.
 */
fun String.decodeKeyBytes(): ByteArray = Base64.decode(this, Base64.DEFAULT)
