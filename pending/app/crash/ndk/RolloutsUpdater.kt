package app.crash.ndk

import android.util.Log
import app.telemetry.b_2
import app.telemetry.o_2

/**
 * Receives rollout state changes and stores the assignments in the crash report metadata.
 */
class RolloutsUpdater(@JvmField val processor: o_2) : yh.f_2 {
    override fun a(rolloutsState: yh.c_2) {
        // Copy every assignment into a record kept with the crash metadata
        val rolloutAssignments = rolloutsState.a.map { assignment: yh.d_2 ->
            val id = assignment.c()
            val variant = assignment.a()
            var key = assignment.b()
            val value = assignment.e()
            val version = assignment.d()
            // Capped at 256 characters
            if (key.length > 256) {
                key = key.substring(0, 256)
            }
            b_2(id, variant, key, value, version)
        }
        // The lock on processor.f keeps the update and the following read of f.a() together. Work
        // is posted only when f.b returns true, so an unchanged list schedules nothing.
        synchronized(processor.f) {
            if (processor.f.b(rolloutAssignments)) {
                val assignmentInfos =
                    processor.f.a()
                processor.b.b.a(androidx.core.content.res.a_2(6, processor, assignmentInfos))
            }
        }
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }
}
