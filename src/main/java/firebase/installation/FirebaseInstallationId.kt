/*
 * Holds a Firebase installation ID and its auth token, both nullable.
 */
package firebase.installation

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?,
)
