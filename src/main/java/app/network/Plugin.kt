/*
 * Describes a plug-in by its type name and heartbeat duration.
 */
package app.network

interface Plugin {

    val type: String?

    val heartbeat: Duration?
}
