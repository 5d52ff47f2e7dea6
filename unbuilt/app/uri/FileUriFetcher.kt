package app.uri

import android.net.Uri
import c8.i_2
import app.uri.d_2
import x7.k_2
import java.io.File

/**
 * Maps URIs that reference an absolute file path to a [File].
 * Returns null for any other URI.
 */
class FileUriFetcher : d_2 {
    override fun a(data: Any, options: k_2): Any? {
        val uri = data as Uri
        val handles = !i_2.d(uri) &&
            (uri.scheme == null || uri.scheme == "file") &&
            uri.path.orEmpty().startsWith('/') &&
            uri.pathSegments.firstOrNull() != null
        if (!handles) {
            return null
        }
        // A scheme-less URI is used whole as the path.
        return if (uri.scheme == "file") File(uri.path ?: return null) else File(uri.toString())
    }
}
