package app.uri

import android.content.ContentResolver
import android.net.Uri
import app.uri.d_2
import x7.k_2

/**
 * Maps android.resource URIs that name a resource by type and name, e.g.
 * android.resource://com.example.app/drawable/ic_launcher,
 * to android.resource URIs that reference the resource by its id.
 * Returns null for any other URI.
 */
class ResourceUriFetcher : d_2 {

    override fun a(data: Any, options: k_2): Any? {
        val uri = data as Uri
        // Expects exactly two path segments: the resource type, then its name.
        val handles = uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
        if (!handles) {
            return null
        }
        val context = options.a
        val packageName = uri.authority.orEmpty()
        // Throws NameNotFoundException if the named package is not installed.
        val packageRes = context.packageManager.getResourcesForApplication(packageName)

        val type = uri.pathSegments[0]
        val name = uri.pathSegments[1]
        val id = packageRes.getIdentifier(name, type, packageName)
        // getIdentifier returns 0 when no resource matches. check then throws
        // IllegalStateException.
        check(id != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("android.resource://$packageName/$id")
    }
}
