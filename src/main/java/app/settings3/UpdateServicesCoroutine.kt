/*
 * Refreshes DMS availability with reason "manual", then clears the shared flag the launch dialog
 * checks.
 */
package app.settings3

import androidx.fragment.app.FragmentActivity

import kotlin.jvm.internal.Ref
import app.login2.LoginStateManager

internal suspend fun updateServicesCoroutine(activity: FragmentActivity, pending: Ref.BooleanRef) {
    LoginStateManager.fetchDmsAvailability(activity, "manual")
    // Cleared only after the fetch returns, so an early dismiss skips the recreate.
    pending.element = false
}
