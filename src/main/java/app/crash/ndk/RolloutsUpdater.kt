package app.crash.ndk

import android.util.Log
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

/**
 * Receives rollout state changes and stores the assignments in the crash report metadata.
 */
class RolloutsUpdater(@JvmField val processor: UserMetadata) : RolloutsStateSubscriber {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        // Copy every assignment into a record kept with the crash metadata
        val rolloutAssignments = rolloutsState.rolloutAssignments.map { assignment ->
            val id = assignment.rolloutId
            val variant = assignment.variantId
            var key = assignment.parameterKey
            val value = assignment.parameterValue
            val version = assignment.templateVersion
            // Capped at 256 characters
            if (key.length > 256) {
                key = key.substring(0, 256)
            }
            RolloutAssignment.create(id, key, value, variant, version)
        }
        // The metadata keeps the list and writes it to disk only when it changed, so an
        // unchanged list schedules nothing.
        processor.updateRolloutsState(rolloutAssignments)
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }
}
