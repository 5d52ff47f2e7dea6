/*
 * Immutable record of one capture event: ID, timestamp, type and optional structure.
 */
package app.capture

import structure.StructureCompat

data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ResId,
    val structureCompat: StructureCompat?
)
